package app.listener;

import android.view.View;

import com.app.main.DownActivity;
import com.app.xxrjk.fragment.FourFragment;
import com.app.xxrjk.fragment.OneFragment;

public final class SwitchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SwitchClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Kind decides the type target is cast to; a mismatched pair throws ClassCastException.
        // Every kind other than 0 and 1 goes to OneFragment.
        switch (kind) {
            case 0:
                DownActivity.handleHideSwitchLayout((DownActivity) target, view);
                break;
            case 1:
                ((FourFragment) target).shareConfig(view);
                break;
            default:
                OneFragment.shareApp((OneFragment) target, view);
                break;
        }
    }
}
