/*
 * Holds one DDNS configuration record as plain fields, next to a table name and column name
 * constants that mirror those fields; this class never reads the constants itself. The string
 * getters for address, alias, domain, password, type and username return an empty string when the
 * field is null. The getter for deviceId has no such fallback. Setters store values as given, so a
 * null is hidden only when it is read back.
 */
package com.mm.android.care.common.entity.db.ddns;

import java.io.Serializable;

public class DDNSConfig implements Serializable {
	/**
	 * The table and column names are kept as constants so they can be referenced by name; nothing
	 * in this class ties them to the fields.
	 */
	public final static String TABLE_NAME = "ddnsconfig";

	public final static String COL_ID = "id";
	public final static String COL_USER_ID = "user_id";
	public final static String COL_DEVICE_ID = "device_id";

	public final static String COL_TYPE = "type";
	public final static String COL_ALIAS = "alias";
	public final static String COL_ENABLE = "enable";

	public final static String COL_ADDRESS = "address";
	public final static String COL_PORT = "port";
	public final static String COL_DOMAIN = "domain";
	public final static String COL_USERNAME = "username";
	public final static String COL_PASSWORD = "password";
	public final static String COL_KEEP_TIME = "keep_time";

	private long id;
	private long userId;
	private String deviceId;
	private String type;
	private String alias;
	private int enable;
	private String address;
	private int port;
	private String domain;
	private String username;
	private String password;
	private long keepTime;

	/**
	 * This constructor does not set id, userId or deviceId, so they stay 0, 0 and null until their
	 * setters run.
	 */
	public DDNSConfig(String type, String alias, int enable, String address, int port, String domain, String username, String password, long keepTime) {
	    super();
	    this.type = type;
	    this.alias = alias;
	    this.enable = enable;
	    this.address = address;
	    this.port = port;
	    this.domain = domain;
	    this.username = username;
	    this.password = password;
	    this.keepTime = keepTime;
    }

	/**
	 * Leaves every field at its Java default: numbers 0 and strings null, which the string getters
	 * then report as "".
	 */
	public DDNSConfig() {
    }

	/**
	 * Maps a null address to "", so callers can use the result without a null check.
	 */
	public String getAddress() {
		if (address == null) {
			return "";
		}
		return address;
	}

	public String getAlias() {
		if (alias == null) {
			return "";
		}
		return alias;
	}

	/**
	 * Unlike the other string getters, this returns null when deviceId was never set.
	 */
	public String getDeviceId() {
		return deviceId;
	}

	public String getDomain() {
		if (domain == null) {
			return "";
		}
		return domain;
	}

	public int getEnable() {
		return enable;
	}

	public long getId() {
		return id;
	}

	public long getKeepTime() {
		return keepTime;
	}

	public String getPassword() {
		if (password == null) {
			return "";
		}
		return password;
	}

	public int getPort() {
		return port;
	}

	public String getType() {
		if (type == null) {
			return "";
		}
		return type;
	}

	public long getUserId() {
		return userId;
	}

	public String getUsername() {
		if (username == null) {
			return "";
		}
		return username;
	}

	/**
	 * A null stored here is kept; only getAddress turns it into "".
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public void setEnable(int enable) {
		this.enable = enable;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setKeepTime(long keepTime) {
		this.keepTime = keepTime;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
