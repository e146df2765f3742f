/*
 * Runs a search screen with a text field, a button that opens a panel of search types, and a tab
 * strip paired with a ViewPager2 that shows result pages for the chosen type. initActivity styles
 * the status bar, wires the listeners, builds the rows of the type panel and then calls switchTab
 * once. Many listeners are separate classes that call back through the static dispatch methods.
 * switchTab is the one place that rebuilds the shared titles and fragments lists and the
 * TabLayoutMediator, and the title binders read titles by tab position, so both lists must keep
 * the same length and order. A back press first goes back in the web page's history when that page
 * is showing, and otherwise finishes.
 */
package com.app.main;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.xxrjk.adapter.SwitchListAdapter;
import com.app.xxrjk.adapter.ViewPager2Adapter;
import com.app.xxrjk.base.BaseActivity;
import com.app.xxrjk.databinding.ActivitySearchBinding;
import com.app.xxrjk.fragment.HlxAppFragment;
import com.app.xxrjk.fragment.HlxSqAppFragment;
import com.app.xxrjk.fragment.MusicOneFragment;
import com.app.xxrjk.fragment.MusicTwoFragment;
import com.app.xxrjk.fragment.SniffAudioFragment;
import com.app.xxrjk.fragment.SniffImageFragment;
import com.app.xxrjk.fragment.SniffVideoFragment;
import com.app.xxrjk.fragment.SniffWebFragment;
import com.app.xxrjk.fragment.StickerFragment;
import com.app.xxrjk.fragment.VxatAppFragment;
import com.app.xxrjk.fragment.WallFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.listener.AppTabTitleBinder;
import app.listener.CompositeCallbacks;
import app.listener.MultiClickListener;
import app.listener.MusicTabTitleBinder;
import app.listener.ScreenClickRouter;
import app.listener.ShowSwitchPanelListener;
import app.listener.SwitchItemClickListener;
import listener.WallTabTitleBinder;
import util.ViewUtils;

public class SearchActivity extends BaseActivity<ActivitySearchBinding> {
    
    /**
     * Pages given to ViewPager2Adapter. switchTab clears and refills this same list, so the
     * adapter it creates holds this list.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab labels, read by position in the apply*TabTitle methods. Index i labels the page at index
     * i of fragments.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * Kept so switchTab can detach the previous mediator before attaching a new one. It is null
     * until switchTab first builds a group.
     */
    private TabLayoutMediator mediator;

    /**
     * Public page references. switchTab replaces the instances of a group each time it builds that
     * group. Fields of other groups keep their last instances.
     */
    public MusicOneFragment musicOneFragment;
    public MusicTwoFragment musicTwoFragment;
    public VxatAppFragment vxatAppFragment;
    public WallFragment oneColumnWallFragment;
    public WallFragment twoColumnWallFragment;
    public SniffWebFragment sniffWebFragment;
    public SniffImageFragment sniffImageFragment;
    public SniffAudioFragment sniffAudioFragment;
    public SniffVideoFragment sniffVideoFragment;
    public StickerFragment stickerFragment;
    public HlxAppFragment hlxAppFragment;
    public HlxSqAppFragment hlxSqAppFragment;

    /**
     * Empty; initActivity calls it last.
     */
    private void initData() {
    }
    
    /**
     * Runs when a row of the type panel is tapped, through dispatchSelectSwitchItem. It closes the
     * panel and copies the row's label into both the button and the field hint. It then marks the
     * row as selected and reruns switchTab with the current text, so the results follow the new
     * type at once. If the text is empty, switchTab only hides the tabs.
     */
    private void selectSwitchItem(SwitchListAdapter adapter, View v, HashMap<String, Object> item, int position){
        binding.switchLayout.setVisibility(View.INVISIBLE);
        ViewUtils.transitionCards(binding.getRoot(),binding.switchCard, binding.switchButton);
        // The button text is later passed to switchTab as the type and is compared in
        // onBackPressed, so it must equal one of the type strings that switchTab checks.
        binding.switchButton.setText(String.valueOf(item.get(stringDecrypt("", 47))));
        binding.searchEdit.setHint(String.valueOf(item.get(stringDecrypt("", 47))));
        adapter.setSelection(position);
        switchTab(String.valueOf(item.get(stringDecrypt("", 47))), String.valueOf(binding.searchEdit.getText()));
    }
    
    /**
     * Closes the panel without changing the selection; the card-to-button animation is the reverse
     * of showSwitchPanel.
     */
    private void hideSwitchPanel(View v){
        binding.switchLayout.setVisibility(View.INVISIBLE);
        ViewUtils.transitionCards(binding.getRoot(),binding.switchCard, binding.switchButton);
    }
    
    private void showSwitchPanel(View v){
        // The keyboard is hidden first so the panel is not covered by it.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(stringDecrypt("", 47));
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
        binding.switchLayout.setVisibility(View.VISIBLE);
        ViewUtils.transitionCards(binding.getRoot(),binding.switchButton, binding.switchCard);
    }
    
    /**
     * searchText works as two buttons. When its text equals the label checked here, it runs the
     * search in the same way as the keyboard search action; otherwise it acts as back.
     * onTextChanged sets that label according to whether the field is empty.
     */
    private void handleSearchClick(View v){
        if (binding.searchText.getText().equals(stringDecrypt("", 47))) {
            if(TextUtils.isEmpty(String.valueOf(binding.searchText.getText()))) {
                return;
            }
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(stringDecrypt("", 47));
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
            // switchTab sets the tabs visible again when the keyword is not empty, and hides them
            // when it is.
            binding.tabs.setVisibility(View.VISIBLE);
            switchTab(String.valueOf(binding.switchButton.getText()), String.valueOf(binding.searchEdit.getText()));
        } else {
            onBackPressed();
        }
    }

    /**
     * Called for each tab by TabLayoutMediator through MusicTabTitleBinder. The position is below
     * the adapter's item count, which equals the size of fragments. It is the same for titles as
     * long as both lists are filled together.
     */
    private void applyMusicTabTitle(TabLayout.Tab tab, final int position) {
        tab.setText(titles.get(position));
    }

    /**
     * Same lookup, reached through WallTabTitleBinder for the wall group.
     */
    private void applyWallTabTitle(TabLayout.Tab tab, final int position) {
        tab.setText(titles.get(position));
    }

    /**
     * Same lookup by position, for the sniff group.
     */
    private void applySniffTabTitle(TabLayout.Tab tab, final int position) {
        tab.setText(titles.get(position));
    }

    /**
     * Same lookup, reached through AppTabTitleBinder for the app group.
     */
    private void applyAppTabTitle(TabLayout.Tab tab, final int position) {
        tab.setText(titles.get(position));
    }
    
    // Decodes a hex-encoded string obfuscated with a rolling XOR
    public static String stringDecrypt(String str, int key) {
        try {
            // Each output byte is built from two input characters, so an odd trailing character is
            // ignored. The index of the first character in the lookup string gives the high four
            // bits, and the second gives the low bits.
            int length = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // The mask comes from the key. For example, 47 is 0x2F, and 0x2F ^ 0x3C = 0x13, which
            // is 19.
            byte mask = (byte) (key ^ 0x3c);
            byte current = (byte) (bytes[0] ^ 0x5b);
            bytes[0] = current;
            // Each byte becomes the previous output XOR the current input XOR the mask. Every
            // output byte therefore depends on all the bytes before it, so the bytes must be
            // processed in order.
            for (int i = 1; i < length; i++) {
                current = (byte) (current ^ bytes[i] ^ mask);
                bytes[i] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    
    /**
     * Gives outside code access to the view binding.
     */
    public ActivitySearchBinding getBinding() {
        return binding;
    }

    /**
     * Rebuilds the result pages for a type and keyword. It clears both lists and detaches the old
     * mediator. It then builds at most one group: the type is compared in turn with four labels.
     * If no label matches, both lists stay empty and the tabs are left visible with no new
     * mediator.
     */
    private void switchTab(final String type, final String keyword) {
        titles.clear();
        fragments.clear();
        // Detaching removes the old tabs, so they are not left pointing at cleared titles.
        if (mediator != null) {
            mediator.detach();
        }
        // An empty keyword hides the results and returns with both lists empty.
        if(TextUtils.isEmpty(keyword)){
            binding.tabs.setVisibility(View.GONE);
            binding.viewpager.setVisibility(View.GONE);
            return;
        } else {
            binding.tabs.setVisibility(View.VISIBLE);
            binding.viewpager.setVisibility(View.VISIBLE);
        }
        // Only the first page of this group receives the keyword. The other three pages are
        // created without it.
        if(type.equals(stringDecrypt("", 47))){
            titles.add(stringDecrypt("", 47));
            titles.add(stringDecrypt("", 47));
            titles.add(stringDecrypt("", 47));
            titles.add(stringDecrypt("", 47));
            sniffWebFragment = new SniffWebFragment(keyword);
            sniffImageFragment = new SniffImageFragment();
            sniffVideoFragment = new SniffVideoFragment();
            sniffAudioFragment = new SniffAudioFragment();
            fragments.add(sniffWebFragment);
            fragments.add(sniffImageFragment);
            fragments.add(sniffVideoFragment);
            fragments.add(sniffAudioFragment);
            ViewPager2Adapter adapter = new ViewPager2Adapter(this, fragments);
            // An offscreen limit equal to the page count keeps every page of the group alive, so
            // switching tabs does not rebuild them.
            binding.viewpager.setOffscreenPageLimit(fragments.size());
            binding.viewpager.setAdapter(adapter);
            // Swiping is turned off only for this group; the other three groups turn it on.
            binding.viewpager.setUserInputEnabled(false);
            (mediator = new TabLayoutMediator(binding.tabs, binding.viewpager, new CompositeCallbacks(this))).attach();
        }

        // Two pages, both built from the keyword, with two matching titles.
        if(type.equals(stringDecrypt("", 47))){
            titles.add(stringDecrypt("", 47));
            titles.add(stringDecrypt("", 47));
            musicOneFragment = new MusicOneFragment(keyword);
            musicTwoFragment = new MusicTwoFragment(keyword);
            fragments.add(musicOneFragment);
            fragments.add(musicTwoFragment);
            ViewPager2Adapter adapter = new ViewPager2Adapter(this, fragments);
            binding.viewpager.setOffscreenPageLimit(fragments.size());
            binding.viewpager.setAdapter(adapter);
            binding.viewpager.setUserInputEnabled(true);
            (mediator = new TabLayoutMediator(binding.tabs, binding.viewpager, new MusicTabTitleBinder(this))).attach();
        }

        if(type.equals(stringDecrypt("", 47))){
            titles.add(stringDecrypt("", 47));
            titles.add(stringDecrypt("", 47));
            titles.add(stringDecrypt("", 47));
            // The same fragment class is used twice and differs only in the boolean flag. The
            // sticker page is added third.
            oneColumnWallFragment = new WallFragment(keyword, false);
            twoColumnWallFragment = new WallFragment(keyword, true);
            stickerFragment = new StickerFragment(keyword);
            fragments.add(oneColumnWallFragment);
            fragments.add(twoColumnWallFragment);
            fragments.add(stickerFragment);
            ViewPager2Adapter adapter = new ViewPager2Adapter(this, fragments);
            binding.viewpager.setOffscreenPageLimit(fragments.size());
            binding.viewpager.setAdapter(adapter);
            binding.viewpager.setUserInputEnabled(true);
            (mediator = new TabLayoutMediator(binding.tabs, binding.viewpager, new WallTabTitleBinder(this))).attach();
        }

        // Three pages, each built from the keyword, with three titles added in the same order.
        if(type.equals(stringDecrypt("", 47))){
            titles.add(stringDecrypt("", 47));
            titles.add(stringDecrypt("", 47));
            titles.add(stringDecrypt("", 47));
            vxatAppFragment = new VxatAppFragment(keyword);
            hlxAppFragment = new HlxAppFragment(keyword);
            hlxSqAppFragment = new HlxSqAppFragment(keyword);
            fragments.add(vxatAppFragment);
            fragments.add(hlxAppFragment);
            fragments.add(hlxSqAppFragment);
            ViewPager2Adapter adapter = new ViewPager2Adapter(this, fragments);
            binding.viewpager.setOffscreenPageLimit(fragments.size());
            binding.viewpager.setAdapter(adapter);
            binding.viewpager.setUserInputEnabled(true);
            (mediator = new TabLayoutMediator(binding.tabs, binding.viewpager, new AppTabTitleBinder(this))).attach();
        }
    }

    // Entry points used by the listener classes
    public static void dispatchAppTabTitle(SearchActivity activity, TabLayout.Tab tab, int position) {
        // These static bridges let the listener classes reach the private handlers. Each one only
        // forwards its arguments to the given activity.
        activity.applyAppTabTitle(tab, position);
    }

    public static void dispatchHideSwitchPanel(SearchActivity activity, View view) {
        activity.hideSwitchPanel(view);
    }

    public static void dispatchShowSwitchPanel(SearchActivity activity, View view) {
        activity.showSwitchPanel(view);
    }

    public static void dispatchWallTabTitle(SearchActivity activity, TabLayout.Tab tab, int position) {
        activity.applyWallTabTitle(tab, position);
    }

    /**
     * The raw HashMap is passed on as the typed map that selectSwitchItem expects.
     */
    public static void dispatchSelectSwitchItem(SearchActivity activity, SwitchListAdapter adapter, View view, HashMap item, int position) {
        activity.selectSwitchItem(adapter, view, item, position);
    }

    public static void dispatchMusicTabTitle(SearchActivity activity, TabLayout.Tab tab, int position) {
        activity.applyMusicTabTitle(tab, position);
    }

    public static void dispatchSniffTabTitle(SearchActivity activity, TabLayout.Tab tab, int position) {
        activity.applySniffTabTitle(tab, position);
    }

    public static void dispatchSearchClick(SearchActivity activity, View view) {
        activity.handleSearchClick(view);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.reset();
        immersionBar.statusBarColor(R.color.status_bar);
        immersionBar.fitsSystemWindows(true);
        // Full screen and a dark status-bar font are both turned on for any uiMode other than 33.
        immersionBar.fullScreen(getResources().getConfiguration().uiMode != 33);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            // Uses the same byte-pairing and chaining as stringDecrypt, but with a fixed mask of
            // 33 and 0x65 XORed into the first byte.
            public static String decode(String str) {
                try {
                    int length = str.length() / 2;
                    char[] chars = str.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int i = 0; i < length; i++) {
                        int pos = i * 2;
                        int high = "".indexOf(chars[pos]) << 4;
                        bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    byte mask = (byte) 33;
                    byte current = (byte) (bytes[0] ^ 0x65);
                    bytes[0] = current;
                    for (int i = 1; i < length; i++) {
                        current = (byte) (current ^ bytes[i] ^ mask);
                        bytes[i] = current;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                // When the field is cleared, searchText gets the label that handleSearchClick does
                // not treat as search. The layout change is animated and the results are hidden.
                // Any text swaps in the other label.
                if (TextUtils.isEmpty(s)) {
                    binding.searchText.setText(decode(""));
                    TransitionManager.beginDelayedTransition(binding.appBarLayout, new AutoTransition());
                    binding.tabs.setVisibility(View.GONE);
                    binding.viewpager.setVisibility(View.GONE);
                } else {
                    binding.searchText.setText(decode(""));
                }
            }

            @Override
            public final void afterTextChanged(Editable s) {

            }
        });
        // Three parallel arrays of six entries each. Row i is built from index i of every array,
        // and the loop is bounded by keys.length, so the arrays must stay the same length.
        String[] keys = {stringDecrypt("", 47),stringDecrypt("", 47),stringDecrypt("", 47),stringDecrypt("", 47),stringDecrypt("", 47),stringDecrypt("", 47)};
        String[] values = {stringDecrypt("", 47),stringDecrypt("", 47),stringDecrypt("", 47),stringDecrypt("", 47),stringDecrypt("", 47),stringDecrypt("", 47)};
        String[] descriptions = {stringDecrypt("", 47),stringDecrypt("", 47),stringDecrypt("", 47),stringDecrypt("", 47),stringDecrypt("", 47),stringDecrypt("", 47)};
        ArrayList<HashMap<String, Object>> rows = new ArrayList<>();
        HashMap<String, Object> item;
        for (int i = 0; i < keys.length; i++) {
            item = new HashMap<>();
            item.put(stringDecrypt("", 47), keys[i]);
            item.put(stringDecrypt("", 47), values[i]);
            item.put(stringDecrypt("", 47), descriptions[i]);
            rows.add(item);
        }
        final SwitchListAdapter adapter = new SwitchListAdapter(rows);
        // The listener receives the adapter so that it can pass it to selectSwitchItem, which
        // updates the selection.
        adapter.setOnItemClickListener(new SwitchItemClickListener(this, adapter));
        binding.switchRv.setAdapter(adapter);
        binding.switchLayout.setOnClickListener(new MultiClickListener(1, this));
        binding.switchButton.setOnClickListener(new ShowSwitchPanelListener(this));
        binding.searchText.setOnClickListener(new ScreenClickRouter(this, 2));
        // The keyboard's search action does the same work as the search-label branch of
        // handleSearchClick. It returns true to consume the action even when it exits early. Other
        // actions return false, so the default handling still runs.
        binding.searchEdit.setOnEditorActionListener(((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if(TextUtils.isEmpty(String.valueOf(binding.searchText.getText()))) {
                    return true;
                }
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(stringDecrypt("", 47));
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                binding.tabs.setVisibility(View.VISIBLE);
                switchTab(String.valueOf(binding.switchButton.getText()), String.valueOf(binding.searchEdit.getText()));
                return true;
            }
            return false;
        }));
        // The first build uses whatever the button and field hold. With an empty field this only
        // hides the results.
        switchTab(String.valueOf(binding.switchButton.getText()), String.valueOf(binding.searchEdit.getText()));
        initData();
    }

    @Override
    public void onBackPressed() {
       // The check uses the web page's history only when the button shows that type, the web page
       // exists and page 0 is showing. Otherwise the activity finishes.
       if (binding.switchButton.getText().equals(stringDecrypt("", 47)) && sniffWebFragment!=null && binding.viewpager.getCurrentItem()==0 && sniffWebFragment.agentWeb.getWebCreator().getWebView().canGoBack()) {
            sniffWebFragment.agentWeb.getWebCreator().getWebView().goBack();
        } else {
            finish();
        }
    }
    
    @Override
    public void onDestroy() {
        // The field is set only after the sniff group has been built, and it keeps its last
        // instance after other groups are chosen. So its WebView is destroyed whenever that group
        // was ever built, before super.onDestroy runs.
        if(sniffWebFragment != null){
            sniffWebFragment.agentWeb.getWebCreator().getWebView().destroy();
        }
        super.onDestroy();
    }
}
