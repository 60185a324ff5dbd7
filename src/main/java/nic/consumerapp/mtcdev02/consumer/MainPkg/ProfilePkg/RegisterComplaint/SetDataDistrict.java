package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.RegisterComplaint;

/**
 * One district of a state. The grievance screen keeps a list of them but never fills it.
 */
public class SetDataDistrict {
}
