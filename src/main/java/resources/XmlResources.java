package resources;

/** Xml resource ids, by the names that the code uses, from the app's R. */
public final class XmlResources {
    /** The country list (items named by their string, holding the country's code): the countries xml. */
    public static final int country_list = com.zalletia.R.xml.common_module_countries;
}
