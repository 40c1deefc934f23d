/*
 * Models the reply to a PCI lock info query. An outer envelope of code, msg and success wraps a
 * nested DataBean with pci, lock state, interface name, band, frequency and scs. Every field
 * except the two flags is a String. Both levels are Serializable and mutable through setters, and
 * the outer toString embeds the inner one, so a single call renders the whole reply.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;

@Keep
public class NetCellularLockPCIInfoResp implements Serializable {

	public String code;
	public String msg;
	/**
	 * Primitive, so an instance built with the no-arg constructor reads false until it is set.
	 */
	public boolean success;
	/**
	 * May be null; toString then prints data:null instead of throwing, because concatenation
	 * renders a null reference as text.
	 */
	public DataBean data;

	public NetCellularLockPCIInfoResp(String code, String msg, boolean success, DataBean data) {
		this.code = code;
		this.msg = msg;
		this.success = success;
		this.data = data;
	}

	public String getCode() {
		return code;
	}

	public DataBean getData() {
		return data;
	}

	public String getMsg() {
		return msg;
	}

	public boolean getSuccess() {
		return success;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	@NonNull
	@Override
	public String toString() {
		// The data part comes from DataBean.toString, giving nested braces such as
		// {code:0,msg:ok,success:true,data:{pci:...}}.
		return  "{" + "code" + ":" + code + "," + "msg" + ":" + msg + "," + "success" + ":" + success + "," + "data" + ":" + data + "}";
	}

	public NetCellularLockPCIInfoResp() {}

	public static class DataBean implements Serializable {

		public String	pci;
		/**
		 * Boxed, so it can be null when unset, unlike the primitive success flag on the envelope.
		 */
		public Boolean lockState;
		public String	interfaceName;
		public String	band;
		public String	freq;
		public String	scs;

		public DataBean(String pci, Boolean lockState, String interfaceName, String band, String freq, String scs) {
			this.pci = pci;
			this.lockState = lockState;
			this.interfaceName = interfaceName;
			this.band = band;
			this.freq = freq;
			this.scs = scs;
		}

		public String getBand() {
			return band;
		}

		public String getFreq() {
			return freq;
		}

		public String getInterfaceName() {
			return interfaceName;
		}

		public Boolean getLockState() {
			return lockState;
		}

		public String getPci() {
			return pci;
		}

		public String getScs() {
			return scs;
		}

		public void setBand(String band) {
			this.band = band;
		}

		public void setFreq(String freq) {
			this.freq = freq;
		}

		public void setInterfaceName(String interfaceName) {
			this.interfaceName = interfaceName;
		}

		public void setLockState(Boolean lockState) {
			this.lockState = lockState;
		}

		public void setPci(String pci) {
			this.pci = pci;
		}

		public void setScs(String scs) {
			this.scs = scs;
		}

		@NonNull
		@Override
		public String toString() {
			// Prints all six fields in declaration order, unquoted, with any unset one shown as
			// null.
			return  "{" + "pci" + ":" + pci + "," + "lockState" + ":" + lockState + "," + "interfaceName" + ":" + interfaceName + "," + "band" + ":" + band + "," + "freq" + ":" + freq + "," + "scs" + ":" + scs + "}";
		}

		public DataBean() {}
	}
}
