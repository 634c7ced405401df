/*
 * Fragment-capable counterpart of BaseActivity: one lazily created progress dialog, short toasts,
 * a slide-in on create and a slide-out on finish, and analytics session calls paired in onResume
 * and onPause. Unlike BaseActivity it does not set the shared file paths.
 */
package com.daltabex.instructions.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.daltabex.instructions.s1563.R;
import com.umeng.analytics.MobclickAgent;

public class BaseFragmentActivity extends FragmentActivity {
    protected ProgressDialog pd;

    protected ProgressDialog showProgressDialog() {
        return showProgressDialog(getResources().getText(R.string.ins_loading_excute));
    }

    protected ProgressDialog showProgressDialog(int resId) {
        return showProgressDialog(getResources().getText(resId));
    }

    /**
     * Only the first call creates the dialog; later calls change its message and show the same
     * instance again.
     */
    protected ProgressDialog showProgressDialog(CharSequence text) {
        if (pd == null) {
            pd = new ProgressDialog(this);
        }
        pd.setMessage(text);
        pd.show();
        return pd;
    }

    public void showTips(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    protected void showTips(int id) {
        Toast.makeText(this, id, Toast.LENGTH_SHORT).show();
    }

    public void closeProgressDialog() {
        // The dialog is dismissed only if it is showing, then cancelled, and then the reference is
        // dropped so a later show starts from a new dialog.
        if (pd != null) {
            if(pd.isShowing()){
                pd.dismiss();
            }
            pd.cancel();
        }
        pd = null;
    }

    @Override
    public void finish() {
        super.finish();
        // Calling overridePendingTransition right after super.finish() swaps the exit animation
        // for a slide out to the right.
        overridePendingTransition(R.anim.translate_from_left,
                R.anim.translate_out_right);
    }

    public void backFinish(View v) {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Slides in from the right when this activity opens, mirroring the exit in finish.
        overridePendingTransition(R.anim.translate_from_right,
                R.anim.translate_out_left);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call below; the analytics session time runs between the two
        // calls.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
