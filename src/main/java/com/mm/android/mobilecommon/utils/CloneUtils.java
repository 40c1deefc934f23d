/*
 * Makes an independent copy of a serializable object graph by writing it to an in-memory byte
 * array and reading it back, so every object it reaches must also be serializable.
 */
package com.mm.android.mobilecommon.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class CloneUtils {
    // Deep copy through Java serialization; returns null on failure.
    public static <T extends Serializable> T clone(T obj) {
        // Stays null when obj is null, since a serialized null reads back as null, and also when
        // any step throws.
        T cloneObject = null;
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(byteOut);
            oos.writeObject(obj);
            oos.close();
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());

            ObjectInputStream ois = new ObjectInputStream(byteIn);
            cloneObject = (T) ois.readObject();
            ois.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return cloneObject;
    }

}
