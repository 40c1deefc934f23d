/*
 * Gson type token that captures ArrayList<RelateSubAppBean>, so a JSON array can be read back as
 * that generic list.
 */
package com.quadanor.microweb.core;

import com.google.gson.reflect.TypeToken;
import com.quadanor.microweb.bean.RelateSubAppBean;

import java.util.ArrayList;

class MicroWebViewManager$2 extends TypeToken<ArrayList<RelateSubAppBean>> {
    MicroWebViewManager$2() {
    }
}
