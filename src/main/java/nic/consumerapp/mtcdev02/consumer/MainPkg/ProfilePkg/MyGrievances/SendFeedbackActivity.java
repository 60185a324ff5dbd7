package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.MyGrievances;

/**
 * The user's feedback on how a complaint was handled, through send-feedback.php.
 */
public class SendFeedbackActivity extends ComplaintTextActivity {

    public SendFeedbackActivity() {
        super("Send Feedback", "Your feedback on the handling of this grievance",
                "Please give your feedback", "send-feedback.php", "feedback");
    }
}
