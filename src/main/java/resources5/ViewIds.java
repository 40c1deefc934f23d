package resources5;

/**
 * 控件ID资源
 */
public final class ViewIds
{
	/**
	 * These are compile-time int constants, so Java copies each value into every class that reads
	 * it. A changed value takes effect there only after that class is recompiled. In every letter
	 * group the value rises with the suffix: the plain name is lowest, then 0, 1 and on up.
	 */
	public static final int idUpperA = 2131362865;
	public static final int idUpperA0 = 2131364326;
	public static final int idUpperA1 = 2131365288;
	public static final int idUpperA2 = 2131365926;
	public static final int idUpperA3 = 2131366645;
	public static final int idUpperA4 = 2131367680;

	public static final int idUpperB = 2131362867;
	public static final int idUpperB0 = 2131364330;
	public static final int idUpperB1 = 2131365346;
	public static final int idUpperB2 = 2131365927;
	public static final int idUpperB3 = 2131366646;
	public static final int idUpperB4 = 2131367682;

	public static final int idUpperC = 2131362868;
	public static final int idUpperC0 = 2131364331;
	public static final int idUpperC1 = 2131365417;
	public static final int idUpperC2 = 2131365959;
	public static final int idUpperC3 = 2131366683;
	public static final int idUpperC4 = 2131367699;

	public static final int idUpperD = 2131362871;
	public static final int idUpperD0 = 2131364347;
	public static final int idUpperD1 = 2131365422;
	public static final int idUpperD2 = 2131366106;
	public static final int idUpperD3 = 2131366708;
	public static final int idUpperD4 = 2131367728;

	public static final int idUpperE = 2131362881;
	public static final int idUpperE0 = 2131364350;
	public static final int idUpperE1 = 2131365435;
	public static final int idUpperE2 = 2131366213;
	public static final int idUpperE3 = 2131366718;
	public static final int idUpperE4 = 2131367739;

	public static final int idUpperF = 2131362883;
	public static final int idUpperF0 = 2131364384;
	public static final int idUpperF1 = 2131365443;
	public static final int idUpperF2 = 2131366227;
	public static final int idUpperF3 = 2131366728;
	public static final int idUpperF4 = 2131367776;

	public static final int idUpperG = 2131362888;
	public static final int idUpperG0 = 2131364385;
	public static final int idUpperG1 = 2131365447;
	public static final int idUpperG2 = 2131366231;
	public static final int idUpperG3 = 2131366753;
	public static final int idUpperG4 = 2131367777;

	public static final int idUpperH = 2131362889;
	public static final int idUpperH0 = 2131364386;
	public static final int idUpperH1 = 2131365448;
	public static final int idUpperH2 = 2131366233;
	public static final int idUpperH3 = 2131366758;
	public static final int idUpperH4 = 2131367791;

	public static final int idUpperI = 2131362894;
	public static final int idUpperI0 = 2131364387;
	public static final int idUpperI1 = 2131365449;
	public static final int idUpperI2 = 2131366234;
	public static final int idUpperI3 = 2131366759;
	public static final int idUpperI4 = 2131367792;

	public static final int idUpperJ = 2131362898;
	public static final int idUpperJ0 = 2131364389;
	public static final int idUpperJ1 = 2131365468;
	public static final int idUpperJ2 = 2131366235;
	public static final int idUpperJ3 = 2131366762;
	public static final int idUpperJ4 = 2131367793;

	public static final int idUpperK = 2131362900;
	public static final int idUpperK0 = 2131364390;
	public static final int idUpperK1 = 2131365498;
	public static final int idUpperK2 = 2131366243;
	public static final int idUpperK3 = 2131366768;
	public static final int idUpperK4 = 2131367902;

	public static final int idUpperL = 2131362904;
	public static final int idUpperL0 = 2131364391;
	public static final int idUpperL1 = 2131365524;
	public static final int idUpperL2 = 2131366244;
	public static final int idUpperL3 = 2131366772;
	public static final int idUpperL4 = 2131367916;

	public static final int idUpperM = 2131362908;
	public static final int idUpperM0 = 2131364392;
	public static final int idUpperM1 = 2131365525;
	public static final int idUpperM2 = 2131366249;
	public static final int idUpperM3 = 2131366788;
	public static final int idUpperM4 = 2131367919;

	public static final int idUpperN = 2131362916;
	public static final int idUpperN0 = 2131364398;
	public static final int idUpperN1 = 2131365531;
	public static final int idUpperN2 = 2131366250;
	public static final int idUpperN3 = 2131366804;
	public static final int idUpperN4 = 2131367923;

	public static final int idUpperO = 2131362925;
	public static final int idUpperO0 = 2131364399;
	public static final int idUpperO1 = 2131365548;
	public static final int idUpperO2 = 2131366251;
	public static final int idUpperO3 = 2131366843;
	public static final int idUpperO4 = 2131367929;

	public static final int idUpperP = 2131362975;
	public static final int idUpperP0 = 2131364411;
	public static final int idUpperP1 = 2131365553;
	public static final int idUpperP2 = 2131366257;
	public static final int idUpperP3 = 2131366872;
	public static final int idUpperP4 = 2131367935;

	public static final int idUpperQ = 2131362990;
	public static final int idUpperQ0 = 2131364419;
	public static final int idUpperQ1 = 2131365555;
	public static final int idUpperQ2 = 2131366258;
	public static final int idUpperQ3 = 2131366878;
	public static final int idUpperQ4 = 2131367940;

	public static final int idUpperR = 2131363026;
	public static final int idUpperR0 = 2131364449;
	public static final int idUpperR1 = 2131365578;
	public static final int idUpperR2 = 2131366260;
	public static final int idUpperR3 = 2131366924;
	public static final int idUpperR4 = 2131367975;

	public static final int idUpperS = 2131363042;
	public static final int idUpperS0 = 2131364523;
	public static final int idUpperS1 = 2131365582;
	public static final int idUpperS2 = 2131366261;
	public static final int idUpperS3 = 2131366925;
	public static final int idUpperS4 = 2131368025;

	public static final int idUpperT = 2131363043;
	public static final int idUpperT0 = 2131364641;
	public static final int idUpperT1 = 2131365660;
	public static final int idUpperT2 = 2131366263;
	public static final int idUpperT3 = 2131366984;
	public static final int idUpperT4 = 2131368047;

	public static final int idUpperU = 2131363050;
	public static final int idUpperU0 = 2131364754;
	public static final int idUpperU1 = 2131365664;
	public static final int idUpperU2 = 2131366264;
	public static final int idUpperU3 = 2131366988;
	public static final int idUpperU4 = 2131368100;

	public static final int idUpperV = 2131363072;
	public static final int idUpperV0 = 2131364795;
	public static final int idUpperV1 = 2131365674;
	public static final int idUpperV2 = 2131366265;
	public static final int idUpperV3 = 2131367009;
	public static final int idUpperV4 = 2131368162;

	public static final int idUpperW = 2131363074;
	public static final int idUpperW0 = 2131364842;
	public static final int idUpperW1 = 2131365675;
	public static final int idUpperW2 = 2131366269;
	public static final int idUpperW3 = 2131367036;
	public static final int idUpperW4 = 2131368190;

	public static final int idUpperX = 2131363075;
	public static final int idUpperX0 = 2131364843;
	public static final int idUpperX1 = 2131365676;
	public static final int idUpperX2 = 2131366272;
	public static final int idUpperX3 = 2131367131;
	public static final int idUpperX4 = 2131368219;

	public static final int idUpperY = 2131363077;
	public static final int idUpperY0 = 2131364852;
	public static final int idUpperY1 = 2131365678;
	public static final int idUpperY2 = 2131366274;
	public static final int idUpperY3 = 2131367132;
	public static final int idUpperY4 = 2131368248;

	public static final int idUpperZ = 2131363078;
	public static final int idUpperZ0 = 2131364884;
	public static final int idUpperZ1 = 2131365679;
	public static final int idUpperZ2 = 2131366288;
	public static final int idUpperZ3 = 2131367150;
	public static final int idUpperZ4 = 2131368331;

	/**
	 * The lower-case groups run to suffix 5 for a through t, but u through z stop at suffix 4, so
	 * code that builds names from a letter and a suffix must not expect a 5 for those letters.
	 */
	public static final int idLowerA = 2131361805;
	public static final int idLowerA0 = 2131363107;
	public static final int idLowerA1 = 2131364910;
	public static final int idLowerA2 = 2131365680;
	public static final int idLowerA3 = 2131366316;
	public static final int idLowerA4 = 2131367151;
	public static final int idLowerA5 = 2131368333;

	public static final int idLowerB = 2131361806;
	public static final int idLowerB0 = 2131363187;
	public static final int idLowerB1 = 2131364911;
	public static final int idLowerB2 = 2131365684;
	public static final int idLowerB3 = 2131366318;
	public static final int idLowerB4 = 2131367154;
	public static final int idLowerB5 = 2131368334;

	public static final int idLowerC = 2131361960;
	public static final int idLowerC0 = 2131363336;
	public static final int idLowerC1 = 2131364912;
	public static final int idLowerC2 = 2131365685;
	public static final int idLowerC3 = 2131366319;
	public static final int idLowerC4 = 2131367166;
	public static final int idLowerC5 = 2131368336;

	public static final int idLowerD = 2131362018;
	public static final int idLowerD0 = 2131363756;
	public static final int idLowerD1 = 2131364913;
	public static final int idLowerD2 = 2131365686;
	public static final int idLowerD3 = 2131366328;
	public static final int idLowerD4 = 2131367167;
	public static final int idLowerD5 = 2131368342;

	public static final int idLowerE = 2131362290;
	public static final int idLowerE0 = 2131363821;
	public static final int idLowerE1 = 2131364914;
	public static final int idLowerE2 = 2131365687;
	public static final int idLowerE3 = 2131366332;
	public static final int idLowerE4 = 2131367169;
	public static final int idLowerE5 = 2131368358;

	public static final int idLowerF = 2131362298;
	public static final int idLowerF0 = 2131363824;
	public static final int idLowerF1 = 2131364915;
	public static final int idLowerF2 = 2131365693;
	public static final int idLowerF3 = 2131366338;
	public static final int idLowerF4 = 2131367181;
	public static final int idLowerF5 = 2131368376;

	public static final int idLowerG = 2131362369;
	public static final int idLowerG0 = 2131363825;
	public static final int idLowerG1 = 2131364916;
	public static final int idLowerG2 = 2131365694;
	public static final int idLowerG3 = 2131366360;
	public static final int idLowerG4 = 2131367284;
	public static final int idLowerG5 = 2131368379;

	public static final int idLowerH = 2131362399;
	public static final int idLowerH0 = 2131363826;
	public static final int idLowerH1 = 2131364917;
	public static final int idLowerH2 = 2131365695;
	public static final int idLowerH3 = 2131366377;
	public static final int idLowerH4 = 2131367286;
	public static final int idLowerH5 = 2131368388;

	public static final int idLowerI = 2131362409;
	public static final int idLowerI0 = 2131363839;
	public static final int idLowerI1 = 2131364918;
	public static final int idLowerI2 = 2131365701;
	public static final int idLowerI3 = 2131366380;
	public static final int idLowerI4 = 2131367288;
	public static final int idLowerI5 = 2131368430;

	public static final int idLowerJ = 2131362412;
	public static final int idLowerJ0 = 2131363887;
	public static final int idLowerJ1 = 2131364919;
	public static final int idLowerJ2 = 2131365702;
	public static final int idLowerJ3 = 2131366387;
	public static final int idLowerJ4 = 2131367291;
	public static final int idLowerJ5 = 2131368451;

	public static final int idLowerK = 2131362414;
	public static final int idLowerK0 = 2131363894;
	public static final int idLowerK1 = 2131364920;
	public static final int idLowerK2 = 2131365703;
	public static final int idLowerK3 = 2131366419;
	public static final int idLowerK4 = 2131367292;
	public static final int idLowerK5 = 2131368555;

	public static final int idLowerL = 2131362416;
	public static final int idLowerL0 = 2131363922;
	public static final int idLowerL1 = 2131364921;
	public static final int idLowerL2 = 2131365707;
	public static final int idLowerL3 = 2131366420;
	public static final int idLowerL4 = 2131367294;
	public static final int idLowerL5 = 2131368634;

	public static final int idLowerM = 2131362420;
	public static final int idLowerM0 = 2131363934;
	public static final int idLowerM1 = 2131364974;
	public static final int idLowerM2 = 2131365709;
	public static final int idLowerM3 = 2131366439;
	public static final int idLowerM4 = 2131367315;
	public static final int idLowerM5 = 2131368686;

	public static final int idLowerN = 2131362421;
	public static final int idLowerN0 = 2131363941;
	public static final int idLowerN1 = 2131364975;
	public static final int idLowerN2 = 2131365710;
	public static final int idLowerN3 = 2131366474;
	public static final int idLowerN4 = 2131367318;
	public static final int idLowerN5 = 2131368687;

	public static final int idLowerO = 2131362483;
	public static final int idLowerO0 = 2131363947;
	public static final int idLowerO1 = 2131364979;
	public static final int idLowerO2 = 2131365711;
	public static final int idLowerO3 = 2131366476;
	public static final int idLowerO4 = 2131367330;
	public static final int idLowerO5 = 2131368691;

	public static final int idLowerP = 2131362528;
	public static final int idLowerP0 = 2131363957;
	public static final int idLowerP1 = 2131364980;
	public static final int idLowerP2 = 2131365712;
	public static final int idLowerP3 = 2131366477;
	public static final int idLowerP4 = 2131367376;
	public static final int idLowerP5 = 2131368725;

	public static final int idLowerQ = 2131362603;
	public static final int idLowerQ0 = 2131363960;
	public static final int idLowerQ1 = 2131365049;
	public static final int idLowerQ2 = 2131365716;
	public static final int idLowerQ3 = 2131366478;
	public static final int idLowerQ4 = 2131367377;
	public static final int idLowerQ5 = 2131368726;

	public static final int idLowerR = 2131362673;
	public static final int idLowerR0 = 2131364101;
	public static final int idLowerR1 = 2131365051;
	public static final int idLowerR2 = 2131365717;
	public static final int idLowerR3 = 2131366502;
	public static final int idLowerR4 = 2131367419;
	public static final int idLowerR5 = 2131368727;

	public static final int idLowerS = 2131362674;
	public static final int idLowerS0 = 2131364102;
	public static final int idLowerS1 = 2131365053;
	public static final int idLowerS2 = 2131365718;
	public static final int idLowerS3 = 2131366503;
	public static final int idLowerS4 = 2131367421;
	public static final int idLowerS5 = 2131368728;

	public static final int idLowerT = 2131362681;
	public static final int idLowerT0 = 2131364146;
	public static final int idLowerT1 = 2131365054;
	public static final int idLowerT2 = 2131365720;
	public static final int idLowerT3 = 2131366504;
	public static final int idLowerT4 = 2131367426;
	public static final int idLowerT5 = 2131368796;

	public static final int idLowerU = 2131362776;
	public static final int idLowerU0 = 2131364172;
	public static final int idLowerU1 = 2131365055;
	public static final int idLowerU2 = 2131365722;
	public static final int idLowerU3 = 2131366533;
	public static final int idLowerU4 = 2131367427;

	public static final int idLowerV = 2131362777;
	public static final int idLowerV0 = 2131364211;
	public static final int idLowerV1 = 2131365056;
	public static final int idLowerV2 = 2131365727;
	public static final int idLowerV3 = 2131366539;
	public static final int idLowerV4 = 2131367666;

	public static final int idLowerW = 2131362779;
	public static final int idLowerW0 = 2131364212;
	public static final int idLowerW1 = 2131365069;
	public static final int idLowerW2 = 2131365736;
	public static final int idLowerW3 = 2131366544;
	public static final int idLowerW4 = 2131367667;

	public static final int idLowerX = 2131362788;
	public static final int idLowerX0 = 2131364320;
	public static final int idLowerX1 = 2131365071;
	public static final int idLowerX2 = 2131365739;
	public static final int idLowerX3 = 2131366553;
	public static final int idLowerX4 = 2131367671;

	public static final int idLowerY = 2131362842;
	public static final int idLowerY0 = 2131364321;
	public static final int idLowerY1 = 2131365234;
	public static final int idLowerY2 = 2131365749;
	public static final int idLowerY3 = 2131366631;
	public static final int idLowerY4 = 2131367672;

	public static final int idLowerZ = 2131362849;
	public static final int idLowerZ0 = 2131364322;
	public static final int idLowerZ1 = 2131365235;
	public static final int idLowerZ2 = 2131365766;
	public static final int idLowerZ3 = 2131366633;
	public static final int idLowerZ4 = 2131367674;
}
