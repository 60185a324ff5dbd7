package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.MyGrievances;

/**
 * Closes (withdraws) an open complaint with the user's remark, through close-docket.php.
 */
public class CloseDocketActivity extends ComplaintTextActivity {

    public CloseDocketActivity() {
        super("Close Docket", "Why do you want to close this grievance?", "Please give a remark",
                "close-docket.php", "remark");
    }
}
