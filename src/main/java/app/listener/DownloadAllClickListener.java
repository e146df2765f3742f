/*
 * Click listener whose kind picks both the handler and the type that context is cast to. Kind 1
 * walks AtlasActivity.listmap and builds one Aria download task per entry. Each task gets a file
 * path under ViewUtils.getDownloadDir, and DownActivity starts once the loop ends. Kinds 0, 2 and
 * 3 each make a single call on the cast context.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.main.AaaActivity;
import com.app.main.AtlasActivity;
import com.app.main.AtlasLinkCallback;
import com.app.main.DownActivity;
import com.app.main.R;
import com.app.xxrjk.fragment.ThreeFragment;
import com.arialyy.aria.core.Aria;

import java.text.SimpleDateFormat;
import java.util.Date;

import util.ViewUtils;

/**
 * Kind 1 is AtlasActivity's download button: it queues every image of the list with Aria and opens the
 * download screen. Kind 0 is AaaActivity's back button, 2 ThreeFragment's share and 3 closes an AlertDialog.
 */
public final class DownloadAllClickListener implements View.OnClickListener {
    /**
     * Valid kinds are 0 to 3; any other value makes onClick a no-op.
     */
    public final int kind;
    public final Object context;

    /**
     * context is typed Object because, depending on kind, it holds an activity, a fragment or a
     * dialog.
     */
    public DownloadAllClickListener(int kind, Object context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // Kind decides the type context is cast to.
        switch (kind) {
            case 0:
                AaaActivity.onBackClick((AaaActivity) context, view);
                break;
            case 1: {
                // The context is the AtlasActivity.
                AtlasActivity activity = (AtlasActivity) context;
                // Queues one download per listmap entry and stores each URL again as the extend
                // field.
                for (int i = 0; i < activity.listmap.size(); i++) {
                    // Adding the index i to the formatted time keeps file names in one batch apart
                    // when the time text is the same.
                    Aria.download(activity.context)
                            .load(String.valueOf(activity.listmap.get(i).get(AtlasLinkCallback.stringDecrypt("511c05"))))
                            .ignoreCheckPermissions()
                            .ignoreFilePathOccupy()
                            .setExtendField(String.valueOf(activity.listmap.get(i).get(AtlasLinkCallback.stringDecrypt("511c05"))))
                            .setFilePath(ViewUtils.getDownloadDir() + AtlasLinkCallback.stringDecrypt("0b") + activity.getString(R.string.atlas) + AtlasLinkCallback.stringDecrypt("0bd1653e427515b37d3f171d1953") + new SimpleDateFormat(AtlasLinkCallback.stringDecrypt("6c1b7e5b1b5b451b")).format(new Date()) + i + AtlasLinkCallback.stringDecrypt("0a450512"))
                            .create();
                }
                // Opens the download screen after every task is created, even when listmap is
                // empty.
                activity.startActivity(new Intent(activity.context, DownActivity.class));
                break;
            }
            // Kind 2 reaches a fragment, so here the context is not an activity.
            case 2:
                ((ThreeFragment) context).shareText(view);
                break;
            // Kind 3 only dismisses the dialog and starts nothing.
            case 3:
                ((AlertDialog) context).dismiss();
                break;
        }
    }
}
