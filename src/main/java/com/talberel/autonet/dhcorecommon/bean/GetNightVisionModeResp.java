package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * Response body for the night vision mode request. Unlike the DDNS and UPnP responses, success is
 * a primitive boolean: it defaults to false and is never null. ModesExBean, FullColorBean,
 * IntelligentBean and InfraredBean are declared directly under this class, not inside DataBean.
 */
@Keep
public class GetNightVisionModeResp implements Serializable {
    /**
     * A response that never sets this field reads as false.
     */
    public boolean success;
    public String code;
    public String msg;
    public DataBean data;

    /**
     * Creates a new instance of {@code GetNightVisionModeResp}
     */
    public GetNightVisionModeResp() {}

    /**
     * Creates a new instance of {@code GetNightVisionModeResp}
     *
     * @param success the {@code #success} to set
     * @param code the {@code #code} to set
     * @param msg the {@code #msg} to set
     * @param data the {@code #data} to set
     */
    public GetNightVisionModeResp(boolean success, String code, String msg, DataBean data) {
        // The argument order starts with success, while the DDNS and UPnP constructors start with
        // code. Because the types differ, a call written for the other order does not compile.
        this.success = success;
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    /**
     * Gets the {@code code}
     *
     * @return the value of {@code code}.
     */
    public String getCode() {
        return code;
    }

    /**
     * Gets the {@code data}
     *
     * @return the value of {@code data}.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Gets the {@code msg}
     *
     * @return the value of {@code msg}.
     */
    public String getMsg() {
        return msg;
    }

    /**
     * Gets the {@code success}
     *
     * @return the value of {@code success}.
     */
    public boolean getSuccess() {
        return success;
    }

    /**
     * Sets the {@code code} field
     *
     * @param code the value to set to {@code code}.
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Sets the {@code data} field
     *
     * @param data the value to set to {@code data}.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Sets the {@code msg} field
     *
     * @param msg the value to set to {@code msg}.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Sets the {@code success} field
     *
     * @param success the value to set to {@code success}.
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        // success prints first here, matching the field order of this class.
        return "{" +
                "success:" + success +
                ",code:" + code +
                ",msg:" + msg +
                ",data:" + data +
                '}';
    }

    /**
     * mode is a single String and modes a list of Strings. Nothing here checks that mode is one of
     * the entries in modes.
     */
    public static class DataBean implements Serializable {
        public String mode;
        /**
         * May be null, which toString prints as null.
         */
        public ModesExBean modesEx;
        /**
         * Null and empty both print as [].
         */
        public List<String> modes;

        /**
         * Creates a new instance of {@code DataBean}
         */
        public DataBean() {}

        /**
         * Creates a new instance of {@code DataBean}
         *
         * @param mode the {@code #mode} to set
         * @param modesEx the {@code #modesEx} to set
         * @param modes the {@code #modes} to set
         */
        public DataBean(String mode, ModesExBean modesEx, List<String> modes) {
            this.mode = mode;
            this.modesEx = modesEx;
            this.modes = modes;
        }

        /**
         * Gets the {@code mode}
         *
         * @return the value of {@code mode}.
         */
        public String getMode() {
            return mode;
        }

        /**
         * Gets the {@code modes}
         *
         * @return the value of {@code modes}.
         */
        public List<String> getModes() {
            return modes;
        }

        /**
         * Gets the {@code modesEx}
         *
         * @return the value of {@code modesEx}.
         */
        public ModesExBean getModesEx() {
            return modesEx;
        }

        /**
         * Converts from {@code List} to {@code String}
         *
         * @param list the data of {@code List}
         * @return the results of the conversion
         */

        public String listToString(List list) {
            // Another copy of the shared list printer; keep it in step with the others.
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object list1 : list) {
                // Every element must be non-null.
                sb.append(list1.toString()).append(",");
            }
            // Removes the comma after the last entry, e.g. "[a,b," becomes "[a,b]".
            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");
            return sb.toString();
        }

        /**
         * Sets the {@code mode} field
         *
         * @param mode the value to set to {@code mode}.
         */
        public void setMode(String mode) {
            this.mode = mode;
        }

        /**
         * Sets the {@code modes} field
         *
         * @param modes the value to set to {@code modes}.
         */
        public void setModes(List<String> modes) {
            this.modes = modes;
        }

        /**
         * Sets the {@code modesEx} field
         *
         * @param modesEx the value to set to {@code modesEx}.
         */
        public void setModesEx(ModesExBean modesEx) {
            this.modesEx = modesEx;
        }

        @Override
        public String toString() {
            // modesEx prints through its own toString, modes through listToString.
            return "{" +
                    "mode:" + mode +
                    ",modesEx:" + modesEx +
                    ",modes:" + listToString(modes) +
                    '}';
        }
    }

    public static class ModesExBean implements Serializable {
        public FullColorBean FullColor;
        public IntelligentBean Intelligent;
        public InfraredBean Infrared;

        /**
         * Creates a new instance of {@code ModesExBean}
         */
        public ModesExBean() {}

        /**
         * Creates a new instance of {@code ModesExBean}
         *
         * @param fullColor the {@code #FullColor} to set
         * @param intelligent the {@code #Intelligent} to set
         * @param infrared the {@code #Infrared} to set
         */
        public ModesExBean(FullColorBean fullColor, IntelligentBean intelligent, InfraredBean infrared) {
            // The parameters are lower-case, so these unqualified assignments reach the
            // capitalized fields. A parameter spelled exactly like its field would turn the line
            // into a self-assignment and leave the field null.
            FullColor = fullColor;
            Intelligent = intelligent;
            Infrared = infrared;
        }

        /**
         * Gets the {@code FullColor}
         *
         * @return the value of {@code FullColor}.
         */
        public FullColorBean getFullColor() {
            return FullColor;
        }

        /**
         * Gets the {@code Infrared}
         *
         * @return the value of {@code Infrared}.
         */
        public InfraredBean getInfrared() {
            return Infrared;
        }

        /**
         * Gets the {@code Intelligent}
         *
         * @return the value of {@code Intelligent}.
         */
        public IntelligentBean getIntelligent() {
            return Intelligent;
        }

        /**
         * Sets the {@code FullColor} field
         *
         * @param fullColor the value to set to {@code FullColor}.
         */
        public void setFullColor(FullColorBean fullColor) {
            // Same case distinction as in the constructor; the parameter must stay spelled
            // differently from the field.
            FullColor = fullColor;
        }

        /**
         * Sets the {@code Infrared} field
         *
         * @param infrared the value to set to {@code Infrared}.
         */
        public void setInfrared(InfraredBean infrared) {
            Infrared = infrared;
        }

        /**
         * Sets the {@code Intelligent} field
         *
         * @param intelligent the value to set to {@code Intelligent}.
         */
        public void setIntelligent(IntelligentBean intelligent) {
            Intelligent = intelligent;
        }

        @Override
        public String toString() {
            // Each member prints through its own toString, or as null when absent.
            return "{" +
                    "FullColor:" + FullColor +
                    ",Intelligent:" + Intelligent +
                    ",Infrared:" + Infrared +
                    '}';
        }
    }

    /**
     * FullColorBean, IntelligentBean and InfraredBean have identical fields and methods but are
     * separate types. One cannot be assigned where another is expected, and a change to one is not
     * picked up by the others.
     */
    public static class FullColorBean implements Serializable {
        public String mode;
        public List<String> modes;
        /**
         * whiteLightValue is kept as a String. No parsing or range check happens in this class.
         */
        public String whiteLightValue;

        /**
         * Creates a new instance of {@code FullColorBean}
         */
        public FullColorBean() {}

        /**
         * Creates a new instance of {@code FullColorBean}
         *
         * @param mode the {@code #mode} to set
         * @param modes the {@code #modes} to set
         * @param whiteLightValue the {@code #whiteLightValue} to set
         */
        public FullColorBean(String mode, List<String> modes, String whiteLightValue) {
            this.mode = mode;
            this.modes = modes;
            this.whiteLightValue = whiteLightValue;
        }

        /**
         * Gets the {@code mode}
         *
         * @return the value of {@code mode}.
         */
        public String getMode() {
            return mode;
        }

        /**
         * Gets the {@code modes}
         *
         * @return the value of {@code modes}.
         */
        public List<String> getModes() {
            return modes;
        }

        /**
         * Gets the {@code whiteLightValue}
         *
         * @return the value of {@code whiteLightValue}.
         */
        public String getWhiteLightValue() {
            return whiteLightValue;
        }

        /**
         * Converts from {@code List} to {@code String}
         *
         * @param list the data of {@code List}
         * @return the results of the conversion
         */

        public String listToString(List list) {
            // Separate copy of the list printer. Null or empty gives "[]".
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object list1 : list) {
                sb.append(list1.toString()).append(",");
            }
            // Drops the trailing comma; "[a," becomes "[a]".
            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");
            return sb.toString();
        }

        /**
         * Sets the {@code mode} field
         *
         * @param mode the value to set to {@code mode}.
         */
        public void setMode(String mode) {
            this.mode = mode;
        }

        /**
         * Sets the {@code modes} field
         *
         * @param modes the value to set to {@code modes}.
         */
        public void setModes(List<String> modes) {
            this.modes = modes;
        }

        /**
         * Sets the {@code whiteLightValue} field
         *
         * @param whiteLightValue the value to set to {@code whiteLightValue}.
         */
        public void setWhiteLightValue(String whiteLightValue) {
            this.whiteLightValue = whiteLightValue;
        }

        @Override
        public String toString() {
            return "{" +
                    "mode:" + mode +
                    ",modes:" + listToString(modes) +
                    ",whiteLightValue:" + whiteLightValue +
                    '}';
        }
    }

    /**
     * Same shape as FullColorBean, used for the Intelligent member of ModesExBean.
     */
    public static class IntelligentBean implements Serializable {
        public String mode;
        public List<String> modes;
        public String whiteLightValue;

        /**
         * Creates a new instance of {@code IntelligentBean}
         */
        public IntelligentBean() {}

        /**
         * Creates a new instance of {@code IntelligentBean}
         *
         * @param mode the {@code #mode} to set
         * @param modes the {@code #modes} to set
         * @param whiteLightValue the {@code #whiteLightValue} to set
         */
        public IntelligentBean(String mode, List<String> modes, String whiteLightValue) {
            this.mode = mode;
            this.modes = modes;
            this.whiteLightValue = whiteLightValue;
        }

        /**
         * Gets the {@code mode}
         *
         * @return the value of {@code mode}.
         */
        public String getMode() {
            return mode;
        }

        /**
         * Gets the {@code modes}
         *
         * @return the value of {@code modes}.
         */
        public List<String> getModes() {
            return modes;
        }

        /**
         * Gets the {@code whiteLightValue}
         *
         * @return the value of {@code whiteLightValue}.
         */
        public String getWhiteLightValue() {
            return whiteLightValue;
        }

        /**
         * Converts from {@code List} to {@code String}
         *
         * @param list the data of {@code List}
         * @return the results of the conversion
         */

        public String listToString(List list) {
            // Separate copy of the list printer. Elements must be non-null.
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object list1 : list) {
                sb.append(list1.toString()).append(",");
            }
            // Drops the trailing comma left by the loop.
            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");
            return sb.toString();
        }

        /**
         * Sets the {@code mode} field
         *
         * @param mode the value to set to {@code mode}.
         */
        public void setMode(String mode) {
            this.mode = mode;
        }

        /**
         * Sets the {@code modes} field
         *
         * @param modes the value to set to {@code modes}.
         */
        public void setModes(List<String> modes) {
            this.modes = modes;
        }

        /**
         * Sets the {@code whiteLightValue} field
         *
         * @param whiteLightValue the value to set to {@code whiteLightValue}.
         */
        public void setWhiteLightValue(String whiteLightValue) {
            this.whiteLightValue = whiteLightValue;
        }

        @Override
        public String toString() {
            return "{" +
                    "mode:" + mode +
                    ",modes:" + listToString(modes) +
                    ",whiteLightValue:" + whiteLightValue +
                    '}';
        }
    }

    /**
     * Same shape as FullColorBean, used for the Infrared member of ModesExBean.
     */
    public static class InfraredBean implements Serializable {
        public String mode;
        public List<String> modes;
        public String whiteLightValue;

        /**
         * Creates a new instance of {@code InfraredBean}
         */
        public InfraredBean() {}

        /**
         * Creates a new instance of {@code InfraredBean}
         *
         * @param mode the {@code #mode} to set
         * @param modes the {@code #modes} to set
         * @param whiteLightValue the {@code #whiteLightValue} to set
         */
        public InfraredBean(String mode, List<String> modes, String whiteLightValue) {
            this.mode = mode;
            this.modes = modes;
            this.whiteLightValue = whiteLightValue;
        }

        /**
         * Gets the {@code mode}
         *
         * @return the value of {@code mode}.
         */
        public String getMode() {
            return mode;
        }

        /**
         * Gets the {@code modes}
         *
         * @return the value of {@code modes}.
         */
        public List<String> getModes() {
            return modes;
        }

        /**
         * Gets the {@code whiteLightValue}
         *
         * @return the value of {@code whiteLightValue}.
         */
        public String getWhiteLightValue() {
            return whiteLightValue;
        }

        /**
         * Converts from {@code List} to {@code String}
         *
         * @param list the data of {@code List}
         * @return the results of the conversion
         */

        public String listToString(List list) {
            // Separate copy of the list printer; null and empty give the same "[]".
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object list1 : list) {
                sb.append(list1.toString()).append(",");
            }
            // Drops the trailing comma; two entries a and b end as "[a,b]".
            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");
            return sb.toString();
        }

        /**
         * Sets the {@code mode} field
         *
         * @param mode the value to set to {@code mode}.
         */
        public void setMode(String mode) {
            this.mode = mode;
        }

        /**
         * Sets the {@code modes} field
         *
         * @param modes the value to set to {@code modes}.
         */
        public void setModes(List<String> modes) {
            this.modes = modes;
        }

        /**
         * Sets the {@code whiteLightValue} field
         *
         * @param whiteLightValue the value to set to {@code whiteLightValue}.
         */
        public void setWhiteLightValue(String whiteLightValue) {
            this.whiteLightValue = whiteLightValue;
        }

        @Override
        public String toString() {
            return "{" +
                    "mode:" + mode +
                    ",modes:" + listToString(modes) +
                    ",whiteLightValue:" + whiteLightValue +
                    '}';
        }
    }
}
