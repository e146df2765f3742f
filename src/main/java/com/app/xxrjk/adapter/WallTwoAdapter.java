package com.app.xxrjk.adapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The two-column wallpaper grid of WallFragment: one image per wallpaper, as in the three-column grid.
 */
public class WallTwoAdapter extends WallOneAdapter {
    public WallTwoAdapter(ArrayList<HashMap<String, Object>> _data) {
        super(_data);
    }
}
