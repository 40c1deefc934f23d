/*
 * Reports whether the device's Build brand or manufacturer equals Samsung, ignoring case, reading
 * both once at class load; a null value for either gives false.
 */
package app.device;

import android.os.Build;

public class DeviceBrand {
	private static String brand = Build.BRAND;
	private static String manufacturer = Build.MANUFACTURER;
	public static boolean isSamsung(){
				
		 if(brand != null && manufacturer != null){
			 if(brand.compareToIgnoreCase("Samsung") == 0 || manufacturer.compareToIgnoreCase("Samsung") == 0){
				return true;
			 }else{
				return false;
			 }
		 }else{
			  return false;
		 }
	}	
}
