/*
 * Routes clicks by index to four targets. Index 0 handles the click itself by reading a link from
 * a shared static config and opening it through an Intent. Indexes 1 to 3 delegate to handlers on
 * a search activity, a task activity and a fragment.
 */
package app.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.app.main.FirstActivity;
import com.app.main.SearchActivity;
import com.app.main.ShortVideoLinkCallback;
import com.app.main.TaskActivity;
import com.app.xxrjk.fragment.TwoFragment;

public final class MultiClickListener implements View.OnClickListener {

    public final int index;

    public final Object target;

    public MultiClickListener(int index, Object target) {

        this.index = index;

        this.target = target;

    }

    @Override
    public void onClick(View view) {

        // There is no default branch, so an index outside 0 to 3 makes the click do nothing.
        switch (index) {

            case 0:

                FirstActivity activity = (FirstActivity) target;

                // Any exception here, such as a bad config value or no app able to handle the
                // intent, is caught and printed, so the click does not crash the activity.
                try {

                    // If the lookup yields null, String.valueOf produces the text "null" instead
                    // of throwing, so a missing entry only fails later when the intent is started.
                    String link = String.valueOf(FirstActivity.config.get(ShortVideoLinkCallback.stringDecrypt("ec7b3144612c4f461a53510a555b1f")));

                    Uri uri = Uri.parse(link);

                    Intent intent = new Intent();

                    // The action and the data are set separately on a bare Intent, and the system
                    // then resolves a handler for that pair.
                    intent.setAction(ShortVideoLinkCallback.stringDecrypt("68010418130803444909141f051454410c1913080f4e7611021c"));

                    intent.setData(uri);

                    activity.startActivity(intent);

                } catch (Exception e) {

                    // 打印一些错误日志
                    e.printStackTrace();

                }
                break;
            case 1:
                SearchActivity.dispatchHideSwitchPanel((SearchActivity) target, view);
                break;
            case 2:
                TaskActivity.openLinkClick((TaskActivity) target, view);
                break;
            case 3:
                ((TwoFragment) target).openSearchScreen(view);
                break;
        }
    }
}
