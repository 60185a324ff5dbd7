package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.MyGrievances;

/**
 * Downloads fileURL to destinationPath and reports progress, success or failure through Listener.
 */
public interface DownloadFile {

    public void download(String fileURL, String destinationPath);


    interface Listener {

        public void onSuccess(String message, String filePath);

        public void onFailure(Exception e);

        public void onProgressUpdate(int progressPercentage, int fileSize);

    }
}
