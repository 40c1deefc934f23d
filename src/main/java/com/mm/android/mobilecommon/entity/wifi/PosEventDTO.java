package com.mm.android.mobilecommon.entity.wifi;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** One POS event: its code ("POSExchange" for a sale) and the items it names. */
public class PosEventDTO implements Serializable {

    @SerializedName("Code")
    private String code;
    @SerializedName("Data")
    private DataDTO data;

    public String getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO implements Serializable {
        @SerializedName("ItemList")
        private List<PosItemListDTO> itemList;

        public List<PosItemListDTO> getItemList() {
            return itemList;
        }
    }
}
