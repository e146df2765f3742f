/*
 * Hosts four tab fragments in a ViewPager2 driven by the bottom navigation bar. When a menu item
 * is tapped, its index moves the pager to the fragment at the same index. At start it shows a
 * notice dialog filled from FirstActivity.config. Back press opens a bottom sheet instead of
 * leaving. The dialog buttons are wired to listener classes, and the static handlers at the end
 * dismiss or cancel the dialog and, for exit and share, act on this activity.
 */
package com.app.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.app.xxrjk.adapter.ViewPager2Adapter;
import com.app.xxrjk.base.BaseActivity;
import com.app.xxrjk.databinding.ActivityMainBinding;
import com.app.xxrjk.databinding.DialogMainSheetBinding;
import com.app.xxrjk.fragment.FourFragment;
import com.app.xxrjk.fragment.OneFragment;
import com.app.xxrjk.fragment.ThreeFragment;
import com.app.xxrjk.fragment.TwoFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import app.listener.BottomSheetActionListener;
import app.listener.ClickRouter;
import app.listener.DialogConfirmClickListener;
import app.listener.SheetCopyShareClickListener;
import app.listener.SheetDismissClickListener;
import app.listener.ViewClickRouter;

/**
 * The main screen that FirstActivity opens: the home, app lists, notices and me tabs under a bottom
 * navigation, the config's notice as an alert, and a sheet on back press.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> {
    /**
     * The order must match the navigation menu, because selectTab sends menu index i to fragment
     * i.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        mFragments.add(new OneFragment());
        mFragments.add(new TwoFragment());
        mFragments.add(new ThreeFragment());
        mFragments.add(new FourFragment());
        binding.viewpager.setAdapter(new ViewPager2Adapter(this, mFragments));
        // Swiping is off, so the pager moves only through the nav bar and stays in step with the
        // selected item.
        binding.viewpager.setUserInputEnabled(false);
        // A limit of 3 keeps all four tab views alive. Switching tabs then does not recreate them,
        // so BaseFragment's loaded flag is not reset and lazyLoad is not run again.
        binding.viewpager.setOffscreenPageLimit(3);
        // selectTab always returns true, so the tapped item is shown as selected.
        binding.nav.setOnNavigationItemSelectedListener(item -> selectTab(item));
        showNotice();
    }

    private boolean selectTab(MenuItem item) {
        // Items are matched by identity; an item that is not in the menu moves nothing, but is
        // still accepted.
        for (int i = 0; i < binding.nav.getMenu().size(); i++) {
            if (binding.nav.getMenu().getItem(i) == item) {
                // false jumps straight to the page, without the scroll animation.
                binding.viewpager.setCurrentItem(i, false);
            }
        }
        return true;
    }

    private void showNotice() {
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setPositiveButton(R.string.ok, null)
                .create();
        // String.valueOf turns a missing config entry into the text "null" instead of throwing.
        dialog.setTitle(String.valueOf(FirstActivity.config.get(FirstActivity.stringDecrypt("", 123))));
        dialog.setMessage(String.valueOf(FirstActivity.config.get(FirstActivity.stringDecrypt("", 123))));
        // getButton returns the button only once the dialog is shown, so the listener is swapped
        // in on show. It overrides the builder's null listener and routes the tap through
        // ClickRouter(1) to onNoticeButtonClick.
        dialog.setOnShowListener(dialogInterface -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ClickRouter(1, dialog)));
        dialog.show();
        // The window animation is set after show(), on the dialog's window.
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
    }

    @Override
    public void onBackPressed() {
        // A new sheet is built on every back press, and super.onBackPressed is never called, so
        // back alone never closes this screen.
        DialogMainSheetBinding sheetBinding = DialogMainSheetBinding.inflate(LayoutInflater.from(context));
        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.NoInputSheetDialog);
        dialog.setContentView(sheetBinding.getRoot());
        sheetBinding.cancel.setOnClickListener(new BottomSheetActionListener(dialog, 1));
        sheetBinding.itemOne.setOnClickListener(new SheetCopyShareClickListener(this, dialog, 1));
        sheetBinding.itemTwo.setOnClickListener(new SheetDismissClickListener(dialog, 0));
        sheetBinding.button1.setOnClickListener(new ViewClickRouter(1, dialog));
        sheetBinding.button2.setOnClickListener(new DialogConfirmClickListener(this, dialog, 1));
        dialog.show();
        // As with the notice, the animation style is applied after show().
        dialog.getWindow().setWindowAnimations(R.style.BottomSheetAnimation);
    }

    private void shareApp(View view) {
        Intent shareIntent = new Intent();
        // Action, extra name, type and chooser title all come from FirstActivity.stringDecrypt;
        // only the extra's value comes from config.
        shareIntent.setAction(FirstActivity.stringDecrypt("", 123));
        shareIntent.putExtra(FirstActivity.stringDecrypt("", 123), String.valueOf(FirstActivity.config.get(FirstActivity.stringDecrypt("", 123))));
        shareIntent.setType(FirstActivity.stringDecrypt("", 123));
        // createChooser lets the user pick the target app each time.
        startActivity(Intent.createChooser(shareIntent, FirstActivity.stringDecrypt("", 123)));
    }

    // The sheet's close icon.
    public static void onSheetDismissClick(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }

    // The notice's button.
    public static void onNoticeButtonClick(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    // The sheet's exit option: closes the sheet and leaves the app, as the splash's retry dialog does.
    public static void onSheetExitClick(MainActivity activity, BottomSheetDialog dialog, View view) {
        dialog.dismiss();
        // finishAffinity closes this activity and every activity below it in the same task.
        activity.finishAffinity();
    }

    // The sheet's share item: closes the sheet and shares the config's text, as the tabs' share cards do.
    public static void onSheetShareClick(MainActivity activity, BottomSheetDialog dialog, View view) {
        dialog.dismiss();
        activity.shareApp(view);
    }

    // The sheet's stay item.
    public static void onSheetStayClick(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }

    // The sheet's cancel button.
    public static void onSheetCancelClick(BottomSheetDialog dialog, View view) {
        // cancel, unlike the other handlers' dismiss, also fires any cancel listener before the
        // sheet closes.
        dialog.cancel();
    }
}
