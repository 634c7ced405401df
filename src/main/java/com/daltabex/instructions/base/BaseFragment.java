/*
 * Base fragment with the same reusable progress dialog and toast helpers as the base activities,
 * built on the host activity. Every helper goes through getActivity(), so the helpers work only
 * while the fragment is attached.
 */
package com.daltabex.instructions.base;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.daltabex.instructions.s1563.R;

public class BaseFragment extends Fragment {
    protected ProgressDialog pd;

    protected ProgressDialog showProgressDialog() {
        return showProgressDialog(getResources().getText(R.string.ins_loading_excute));
    }

    protected ProgressDialog showProgressDialog(int resId) {
        return showProgressDialog(getResources().getText(resId));
    }

    protected ProgressDialog showProgressDialog(CharSequence text) {
        if (pd == null) {
            // The dialog is tied to the activity hosting the fragment when it is first created.
            pd = new ProgressDialog(getActivity());
        }
        pd.setMessage(text);
        pd.show();
        return pd;
    }

    protected void showTips(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    protected void showTips(int id) {
        Toast.makeText(getActivity(), id, Toast.LENGTH_SHORT).show();
    }

    protected void closeProgressDialog() {
        if (pd != null) {
            if(pd.isShowing()){
                pd.dismiss();
            }
            pd.cancel();
        }
        // Clearing pd means the next showProgressDialog creates a new dialog on whatever activity
        // is the host at that time.
        pd = null;
    }

}
