/*
 * Lets the Cocos2d-x base finish onCreate first, then registers this instance with Luajavabridge.
 * onCreate does nothing else.
 */
package org.cocos2dx.lua;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game activity. It hands itself to Luajavabridge so the Lua scripts' calls reach it.
 */
public class AppActivity extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Luajavabridge.init(this);
	}
}
