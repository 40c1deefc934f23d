/*
 * Holds a country-list result as a tree of four mutable classes: a code and desc string, a
 * DataBean whose results are titled sections, and in each section a list of CountryListBean
 * entries. Each CountryListBean stores six strings: two names, a format, a dialing code and two
 * flag-like values. Every level implements Serializable, so the whole tree can go through Java
 * serialization together. Each toString calls down into the level below, so printing the outer
 * object writes out every section and every country. The no-argument constructors leave every
 * field null.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetCountriesResp implements Serializable {
    /**
     * code is kept as a String, not a number, so a status value has to be compared as text.
     */
    public String code;
    public String desc;
    public DataBean data;

    public GetCountriesResp(String code, String desc, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Fields are joined without quotes and a null field prints as null; data expands through
        // DataBean.toString into the nested sections.
        return "{code:" + code + ",desc:" + desc + ",data:" + data + "}";
    }

    /**
     * Leaves code, desc and data null until setters or direct field writes fill them.
     */
    public GetCountriesResp() {
    }

    /**
     * Wraps the list of sections; results may be null, and getResults returns the stored list
     * itself rather than a copy.
     */
    public static class DataBean implements Serializable {
        public List<ResultsBean> results;

        public DataBean(List<ResultsBean> results) {
            this.results = results;
        }

        public List<ResultsBean> getResults() {
            return results;
        }

        public void setResults(List<ResultsBean> results) {
            this.results = results;
        }

        /**
         * Renders any list as comma-separated element toString values inside brackets. Null and
         * empty lists return [] before the loop, which also keeps the later delete from removing
         * the opening bracket. A null element throws NullPointerException at item.toString().
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object item : list) {
                sb.append(item.toString()).append(",");
            }
            //删除最后一个","
            sb.delete(sb.length() - 1, sb.length());
            // Example: elements A and B build "[A,B,", the delete trims it to "[A,B", and this
            // append gives "[A,B]".
            sb.append("]");
            return sb.toString();
        }

        @Override
        public String toString() {
            // A null results list and an empty one both print as {results:[]}, so the log does not
            // show which one it was.
            return "{results:" + listToString(this.results) + "}";
        }

        public DataBean() {
        }

        /**
         * One titled group of countries; the title and the list are set independently, and either
         * may be null.
         */
        public static class ResultsBean implements Serializable {
            public String sectionTitle;
            public List<CountryListBean> countryList;

            public ResultsBean(String sectionTitle, List<CountryListBean> countryList) {
                this.sectionTitle = sectionTitle;
                this.countryList = countryList;
            }

            public List<CountryListBean> getCountryList() {
                return countryList;
            }

            public String getSectionTitle() {
                return sectionTitle;
            }

            public void setCountryList(List<CountryListBean> countryList) {
                this.countryList = countryList;
            }

            public void setSectionTitle(String sectionTitle) {
                this.sectionTitle = sectionTitle;
            }

            /**
             * DataBean.listToString is an instance method of another class, so this class has its
             * own copy of the same steps for countryList.
             */
            public String listToString(List list) {
                if (list == null || list.size() == 0) {
                    return "[]";
                }
                StringBuffer sb = new StringBuffer();
                sb.append("[");
                for (Object item : list) {
                    sb.append(item.toString()).append(",");
                }
                //删除最后一个","
                sb.delete(sb.length() - 1, sb.length());
                sb.append("]");
                return sb.toString();
            }

            @Override
            public String toString() {
                // Each CountryListBean prints through its own toString, so one section expands to
                // every field of every country in it.
                return "{sectionTitle:" + this.sectionTitle + ",countryList:" + listToString(countryList) + "}";
            }

            public ResultsBean() {
            }

            /**
             * All six fields are Strings, including isDCloud and isShow, so those values are never
             * parsed to boolean here and must be compared as text.
             */
            public static class CountryListBean implements Serializable {
                public String shortName;
                public String fullName;
                public String format;
                public String isDCloud;
                public String internationalDialingCode;
                public String isShow;

                public CountryListBean(String shortName, String fullName, String format, String isDCloud, String internationalDialingCode, String isShow) {
                    this.shortName = shortName;
                    this.fullName = fullName;
                    this.format = format;
                    this.isDCloud = isDCloud;
                    this.internationalDialingCode = internationalDialingCode;
                    this.isShow = isShow;
                }

                public String getFormat() {
                    return format;
                }

                public String getFullName() {
                    return fullName;
                }

                public String getInternationalDialingCode() {
                    return internationalDialingCode;
                }

                public String getIsDCloud() {
                    return isDCloud;
                }

                public String getIsShow() {
                    return isShow;
                }

                public String getShortName() {
                    return shortName;
                }

                public void setFormat(String format) {
                    this.format = format;
                }

                public void setFullName(String fullName) {
                    this.fullName = fullName;
                }

                public void setInternationalDialingCode(String internationalDialingCode) {
                    this.internationalDialingCode = internationalDialingCode;
                }

                public void setIsDCloud(String isDCloud) {
                    this.isDCloud = isDCloud;
                }

                public void setIsShow(String isShow) {
                    this.isShow = isShow;
                }

                public void setShortName(String shortName) {
                    this.shortName = shortName;
                }

                @Override
                public String toString() {
                    // Prints the six fields in declaration order, the same order the constructor
                    // takes them; nulls appear as null.
                    return "{shortName:" + shortName + ",fullName:" + fullName + ",format:" + format + ",isDCloud:" + isDCloud + ",internationalDialingCode:" + internationalDialingCode + ",isShow:" + isShow + "}";
                }

                public CountryListBean() {
                }
            }
        }
    }
}
