package com.app.main;

import java.util.HashMap;

import reflection.TypeHolder;

public final class MapCallbackD extends TypeHolder<HashMap<String, Object>> {}
