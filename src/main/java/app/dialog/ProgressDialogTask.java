package app.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

/**
 * Background work behind a "Please wait" dialog: shown before, dismissed in onPostExecute, so
 * subclasses call super.onPostExecute.
 */
public abstract class ProgressDialogTask extends AsyncTask<Void, Void, Void> {

    // Private and named apart: subclasses are inner classes whose outer class has its own "activity".
    private final Activity taskActivity;
    private ProgressDialog progressDialog;

    public ProgressDialogTask(Activity activity) {
        this.taskActivity = activity;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(taskActivity);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected void onPostExecute(Void result) {
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
            // the screen was closed meanwhile: its window went with it
        }
    }
}
