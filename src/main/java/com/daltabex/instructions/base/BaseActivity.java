/*
 * Base activity that gives subclasses one lazily created progress dialog, short toasts, slide
 * transitions on open and close, and analytics session calls on resume and pause. On the first
 * creation in the process it also sets the static FILE_PATH to the app's internal files directory
 * and ICO_PATH to its brand subfolder.
 */
package com.daltabex.instructions.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.daltabex.common.util.StringUtils;
import com.daltabex.instructions.s1563.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class BaseActivity extends Activity {
    /**
     * A single dialog is shared by every showProgressDialog call and is reused until
     * closeProgressDialog clears it.
     */
    public ProgressDialog pd;
    protected static String ICO_PATH; // FILE_PATH/brand
    public static String FILE_PATH;

    public ProgressDialog showProgressDialog() {
        return showProgressDialog(getResources().getText(R.string.ins_loading_excute));
    }

    protected ProgressDialog showProgressDialog(int resId) {
        return showProgressDialog(getResources().getText(resId));
    }

    protected ProgressDialog showProgressDialog(CharSequence text) {
        // Calling this twice shows one dialog with the latest text, because the existing dialog
        // only gets a new message.
        if (pd == null) {
            pd = new ProgressDialog(this);
        }
        pd.setMessage(text);
        pd.show();
        return pd;
    }

    protected void showTips(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showTips(int id) {
        Toast.makeText(this, id, Toast.LENGTH_SHORT).show();
    }

    public void closeProgressDialog() {
        if (pd != null) {
            if(pd.isShowing()){
                pd.dismiss();
            }
            pd.cancel();
        }
        // pd is set to null so the next show builds a fresh dialog; with no dialog, the method
        // just leaves pd null.
        pd = null;
    }

    @Override
    public void finish() {
        super.finish();
        // The transition call comes right after super.finish() so it replaces the default exit
        // animation with a slide out to the right.
        overridePendingTransition(R.anim.translate_from_left,
                R.anim.translate_out_right);
    }

    /**
     * Takes a View so layouts can bind it as the onClick handler of a back button.
     */
    public void backFinish(View v) {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static paths are filled only once per process, by the first subclass created while
        // FILE_PATH is empty; a files directory <files> gives ICO_PATH <files>/brand.
        if (StringUtils.isEmpty(FILE_PATH)) {
            FILE_PATH = getFilesDir().getAbsolutePath();
            ICO_PATH = FILE_PATH + File.separator + "brand";
        }
        overridePendingTransition(R.anim.translate_from_right,
                R.anim.translate_out_left);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The resume and pause calls to the analytics agent must stay paired so that each visible
        // period counts as one session.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
