package resources4;

/**
 * Each field is a static final int with a constant initializer, so javac copies the number into
 * every class that reads it. Changing a value here has no effect on already compiled callers until
 * they are rebuilt as well. No two fields share a value, so any of them can appear together as
 * case labels in one switch. Giving a field a value another field already holds would make such a
 * switch fail to compile with a duplicate label. The class is final but declares no constructor,
 * so Java still supplies a public no-argument one; an instance of it carries no state.
 */
public final class ViewIds {
    /**
     * Fields are declared in pairs, a Lower name followed by its upper-case partner, but the
     * numbers do not follow declaration order. Sorted by value, all Lower fields of one suffix
     * come first, rising with the letter. Next come all upper fields of that suffix, also rising.
     * Then the Lower fields of the next suffix follow. In the first pair, idLowerA is 2131361908
     * and idA is 2131362600, 692 apart.
     */
    public static final int idLowerA = 2131361908;
    public static final int idA = 2131362600;
    public static final int idLowerB = 2131362040;
    public static final int idB = 2131362642;
    public static final int idLowerC = 2131362041;
    public static final int idC = 2131362656;
    public static final int idLowerD = 2131362042;
    public static final int idD = 2131362670;
    public static final int idLowerE = 2131362044;
    public static final int idE = 2131362798;
    public static final int idLowerF = 2131362045;
    public static final int idF = 2131362799;
    public static final int idLowerG = 2131362046;
    public static final int idG = 2131362823;
    public static final int idLowerH = 2131362121;
    public static final int idH = 2131362839;
    public static final int idLowerI = 2131362180;
    public static final int idI = 2131362846;
    public static final int idLowerJ = 2131362181;
    public static final int idJ = 2131362850;
    public static final int idLowerK = 2131362289;
    public static final int idK = 2131362855;
    public static final int idLowerL = 2131362352;
    public static final int idL = 2131362857;
    public static final int idLowerM = 2131362361;
    public static final int idM = 2131362935;
    public static final int idLowerN = 2131362410;
    public static final int idN = 2131362938;
    public static final int idLowerO = 2131362430;
    public static final int idO = 2131362955;
    public static final int idLowerP = 2131362505;
    public static final int idP = 2131362959;
    public static final int idLowerQ = 2131362506;
    public static final int idQ = 2131362974;
    public static final int idLowerR = 2131362508;
    public static final int idR = 2131362984;
    public static final int idLowerS = 2131362524;
    public static final int idS = 2131362989;
    public static final int idLowerT = 2131362536;
    public static final int idT = 2131362992;
    public static final int idLowerU = 2131362549;
    public static final int idU = 2131363016;
    public static final int idLowerV = 2131362550;
    public static final int idV = 2131363017;
    public static final int idLowerW = 2131362566;
    public static final int idW = 2131363020;
    public static final int idLowerX = 2131362568;
    public static final int idX = 2131363022;
    public static final int idLowerY = 2131362569;
    public static final int idY = 2131363024;
    /**
     * idLowerZ, 2131362599, and idA, 2131362600, are adjacent numbers. The last Lower value of the
     * unsuffixed run sits exactly one below the first upper value.
     */
    public static final int idLowerZ = 2131362599;
    public static final int idZ = 2131363025;
    /**
     * The 0 suffix starts above the whole unsuffixed upper run: idZ is 2131363025 and idLowerA0 is
     * 2131363029. The same step repeats at each later suffix boundary. For example, idZ0 is
     * 2131363979 and idLowerA1 is 2131363994.
     */
    public static final int idLowerA0 = 2131363029;
    public static final int idA0 = 2131363637;
    public static final int idLowerB0 = 2131363032;
    public static final int idB0 = 2131363639;
    public static final int idLowerC0 = 2131363035;
    public static final int idC0 = 2131363643;
    public static final int idLowerD0 = 2131363042;
    public static final int idD0 = 2131363664;
    public static final int idLowerE0 = 2131363043;
    public static final int idE0 = 2131363665;
    public static final int idLowerF0 = 2131363062;
    public static final int idF0 = 2131363667;
    public static final int idLowerG0 = 2131363063;
    public static final int idG0 = 2131363668;
    public static final int idLowerH0 = 2131363080;
    public static final int idH0 = 2131363698;
    public static final int idLowerI0 = 2131363098;
    public static final int idI0 = 2131363699;
    public static final int idLowerJ0 = 2131363099;
    public static final int idJ0 = 2131363700;
    public static final int idLowerK0 = 2131363100;
    public static final int idK0 = 2131363701;
    public static final int idLowerL0 = 2131363101;
    public static final int idL0 = 2131363702;
    public static final int idLowerM0 = 2131363117;
    public static final int idM0 = 2131363711;
    public static final int idLowerN0 = 2131363118;
    public static final int idN0 = 2131363713;
    public static final int idLowerO0 = 2131363119;
    public static final int idO0 = 2131363729;
    public static final int idLowerP0 = 2131363122;
    public static final int idP0 = 2131363789;
    public static final int idLowerQ0 = 2131363368;
    public static final int idQ0 = 2131363818;
    public static final int idLowerR0 = 2131363378;
    public static final int idR0 = 2131363860;
    public static final int idLowerS0 = 2131363379;
    public static final int idS0 = 2131363938;
    public static final int idLowerT0 = 2131363380;
    public static final int idT0 = 2131363939;
    public static final int idLowerU0 = 2131363381;
    public static final int idU0 = 2131363940;
    public static final int idLowerV0 = 2131363382;
    public static final int idV0 = 2131363941;
    public static final int idLowerW0 = 2131363557;
    public static final int idW0 = 2131363943;
    public static final int idLowerX0 = 2131363561;
    public static final int idX0 = 2131363945;
    public static final int idLowerY0 = 2131363578;
    public static final int idY0 = 2131363949;
    public static final int idLowerZ0 = 2131363635;
    public static final int idZ0 = 2131363979;
    public static final int idLowerA1 = 2131363994;
    public static final int idA1 = 2131364373;
    public static final int idLowerB1 = 2131364011;
    public static final int idB1 = 2131364374;
    public static final int idLowerC1 = 2131364012;
    public static final int idC1 = 2131364375;
    public static final int idLowerD1 = 2131364013;
    public static final int idD1 = 2131364377;
    public static final int idLowerE1 = 2131364014;
    public static final int idE1 = 2131364378;
    public static final int idLowerF1 = 2131364015;
    public static final int idF1 = 2131364478;
    public static final int idLowerG1 = 2131364091;
    public static final int idG1 = 2131364479;
    public static final int idLowerH1 = 2131364092;
    public static final int idH1 = 2131364609;
    public static final int idLowerI1 = 2131364093;
    public static final int idI1 = 2131364683;
    public static final int idLowerJ1 = 2131364094;
    public static final int idJ1 = 2131364684;
    public static final int idLowerK1 = 2131364095;
    public static final int idK1 = 2131364697;
    public static final int idLowerL1 = 2131364096;
    public static final int idL1 = 2131364703;
    public static final int idLowerM1 = 2131364097;
    public static final int idM1 = 2131364714;
    public static final int idLowerN1 = 2131364131;
    public static final int idN1 = 2131364722;
    public static final int idLowerO1 = 2131364139;
    public static final int idO1 = 2131364727;
    public static final int idLowerP1 = 2131364141;
    public static final int idP1 = 2131364728;
    public static final int idLowerQ1 = 2131364173;
    public static final int idQ1 = 2131364733;
    public static final int idLowerR1 = 2131364297;
    public static final int idR1 = 2131364752;
    public static final int idLowerS1 = 2131364298;
    public static final int idS1 = 2131364755;
    public static final int idLowerT1 = 2131364299;
    public static final int idT1 = 2131364756;
    public static final int idLowerU1 = 2131364300;
    public static final int idU1 = 2131364758;
    public static final int idLowerV1 = 2131364301;
    public static final int idV1 = 2131364762;
    public static final int idLowerW1 = 2131364302;
    public static final int idW1 = 2131364763;
    public static final int idLowerX1 = 2131364370;
    public static final int idX1 = 2131364790;
    public static final int idLowerY1 = 2131364371;
    public static final int idY1 = 2131364800;
    public static final int idLowerZ1 = 2131364372;
    public static final int idZ1 = 2131364802;
    public static final int idLowerA2 = 2131364810;
    public static final int idA2 = 2131365034;
    public static final int idLowerB2 = 2131364811;
    public static final int idB2 = 2131365035;
    public static final int idLowerC2 = 2131364824;
    public static final int idC2 = 2131365067;
    public static final int idLowerD2 = 2131364826;
    public static final int idD2 = 2131365068;
    public static final int idLowerE2 = 2131364836;
    public static final int idE2 = 2131365108;
    public static final int idLowerF2 = 2131364839;
    public static final int idF2 = 2131365150;
    public static final int idLowerG2 = 2131364852;
    public static final int idG2 = 2131365191;
    public static final int idLowerH2 = 2131364866;
    public static final int idH2 = 2131365192;
    public static final int idLowerI2 = 2131364905;
    public static final int idI2 = 2131365255;
    public static final int idLowerJ2 = 2131364908;
    public static final int idJ2 = 2131365313;
    public static final int idLowerK2 = 2131364930;
    public static final int idK2 = 2131365314;
    public static final int idLowerL2 = 2131364940;
    public static final int idL2 = 2131365316;
    public static final int idLowerM2 = 2131364942;
    public static final int idM2 = 2131365317;
    public static final int idLowerN2 = 2131364943;
    public static final int idN2 = 2131365371;
    public static final int idLowerO2 = 2131364948;
    public static final int idO2 = 2131365378;
    public static final int idLowerP2 = 2131364953;
    public static final int idP2 = 2131365379;
    public static final int idLowerQ2 = 2131364958;
    public static final int idQ2 = 2131365380;
    public static final int idLowerR2 = 2131364961;
    public static final int idR2 = 2131365381;
    public static final int idLowerS2 = 2131364976;
    public static final int idS2 = 2131365402;
    public static final int idLowerT2 = 2131364977;
    public static final int idT2 = 2131365405;
    public static final int idLowerU2 = 2131364993;
    public static final int idU2 = 2131365423;
    public static final int idLowerV2 = 2131364994;
    public static final int idV2 = 2131365426;
    public static final int idLowerW2 = 2131365000;
    public static final int idW2 = 2131365428;
    public static final int idLowerX2 = 2131365008;
    public static final int idX2 = 2131365437;
    public static final int idLowerY2 = 2131365014;
    public static final int idY2 = 2131365478;
    public static final int idLowerZ2 = 2131365033;
    public static final int idZ2 = 2131365482;
    public static final int idLowerA3 = 2131365484;
    public static final int idA3 = 2131366519;
    public static final int idLowerB3 = 2131365485;
    public static final int idB3 = 2131366522;
    public static final int idLowerC3 = 2131365490;
    public static final int idC3 = 2131366523;
    public static final int idLowerD3 = 2131365514;
    public static final int idD3 = 2131366524;
    public static final int idLowerE3 = 2131365530;
    public static final int idE3 = 2131366525;
    public static final int idLowerF3 = 2131365554;
    public static final int idF3 = 2131366545;
    public static final int idLowerG3 = 2131365597;
    public static final int idG3 = 2131366546;
    public static final int idLowerH3 = 2131365598;
    public static final int idH3 = 2131366567;
    public static final int idLowerI3 = 2131365625;
    public static final int idI3 = 2131366568;
    public static final int idLowerJ3 = 2131365922;
    public static final int idJ3 = 2131366576;
    public static final int idLowerK3 = 2131365944;
    public static final int idK3 = 2131366577;
    public static final int idLowerL3 = 2131365976;
    public static final int idL3 = 2131366593;
    public static final int idLowerM3 = 2131366073;
    public static final int idM3 = 2131366605;
    public static final int idLowerN3 = 2131366074;
    /**
     * idN3 through idZ3 form an unbroken run of thirteen numbers, 2131366615 to 2131366627, one
     * per letter. A value placed anywhere in that range would collide with an existing field.
     */
    public static final int idN3 = 2131366615;
    public static final int idLowerO3 = 2131366189;
    public static final int idO3 = 2131366616;
    public static final int idLowerP3 = 2131366190;
    public static final int idP3 = 2131366617;
    public static final int idLowerQ3 = 2131366191;
    public static final int idQ3 = 2131366618;
    public static final int idLowerR3 = 2131366192;
    public static final int idR3 = 2131366619;
    public static final int idLowerS3 = 2131366312;
    public static final int idS3 = 2131366620;
    public static final int idLowerT3 = 2131366329;
    public static final int idT3 = 2131366621;
    public static final int idLowerU3 = 2131366339;
    public static final int idU3 = 2131366622;
    public static final int idLowerV3 = 2131366340;
    public static final int idV3 = 2131366623;
    public static final int idLowerW3 = 2131366341;
    public static final int idW3 = 2131366624;
    public static final int idLowerX3 = 2131366354;
    public static final int idX3 = 2131366625;
    public static final int idLowerY3 = 2131366357;
    public static final int idY3 = 2131366626;
    public static final int idLowerZ3 = 2131366382;
    public static final int idZ3 = 2131366627;
    /**
     * idLowerA4, 2131366628, continues directly after idZ3, 2131366627, so the two suffix runs
     * touch with no free number between them.
     */
    public static final int idLowerA4 = 2131366628;
    public static final int idA4 = 2131366901;
    public static final int idLowerB4 = 2131366629;
    public static final int idB4 = 2131366902;
    public static final int idLowerC4 = 2131366641;
    public static final int idC4 = 2131366903;
    public static final int idLowerD4 = 2131366643;
    public static final int idD4 = 2131366926;
    public static final int idLowerE4 = 2131366661;
    public static final int idE4 = 2131366927;
    public static final int idLowerF4 = 2131366677;
    public static final int idF4 = 2131366928;
    public static final int idLowerG4 = 2131366682;
    public static final int idG4 = 2131366929;
    public static final int idLowerH4 = 2131366691;
    public static final int idH4 = 2131366932;
    public static final int idLowerI4 = 2131366700;
    public static final int idI4 = 2131366934;
    public static final int idLowerJ4 = 2131366702;
    public static final int idJ4 = 2131366935;
    public static final int idLowerK4 = 2131366713;
    public static final int idK4 = 2131366936;
    public static final int idLowerL4 = 2131366783;
    public static final int idL4 = 2131366939;
    public static final int idLowerM4 = 2131366814;
    public static final int idM4 = 2131366940;
    public static final int idLowerN4 = 2131366832;
    public static final int idN4 = 2131366941;
    public static final int idLowerO4 = 2131366837;
    public static final int idO4 = 2131366943;
    public static final int idLowerP4 = 2131366848;
    public static final int idP4 = 2131366944;
    public static final int idLowerQ4 = 2131366853;
    public static final int idQ4 = 2131366945;
    public static final int idLowerR4 = 2131366854;
    public static final int idR4 = 2131366954;
    public static final int idLowerS4 = 2131366879;
    public static final int idS4 = 2131366960;
    public static final int idLowerT4 = 2131366880;
    public static final int idT4 = 2131366961;
    public static final int idLowerU4 = 2131366894;
    public static final int idU4 = 2131366963;
    public static final int idLowerV4 = 2131366895;
    public static final int idV4 = 2131366964;
    public static final int idLowerW4 = 2131366896;
    public static final int idW4 = 2131366965;
    public static final int idLowerX4 = 2131366897;
    public static final int idX4 = 2131366967;
    public static final int idLowerY4 = 2131366899;
    public static final int idY4 = 2131366972;
    public static final int idLowerZ4 = 2131366900;
    public static final int idZ4 = 2131366973;
    /**
     * Paired fields are not a fixed offset apart. idA minus idLowerA is 692, while idA5 minus
     * idLowerA5, 2131368108 minus 2131367009, is 1099. One member of a pair therefore cannot be
     * computed from the other.
     */
    public static final int idLowerA5 = 2131367009;
    public static final int idA5 = 2131368108;
    public static final int idLowerB5 = 2131367015;
    public static final int idB5 = 2131368117;
    public static final int idLowerC5 = 2131367130;
    public static final int idC5 = 2131368150;
    public static final int idLowerD5 = 2131367310;
    public static final int idD5 = 2131368162;
    public static final int idLowerE5 = 2131367417;
    public static final int idE5 = 2131368174;
    public static final int idLowerF5 = 2131367488;
    public static final int idF5 = 2131368175;
    public static final int idLowerG5 = 2131367492;
    public static final int idG5 = 2131368176;
    public static final int idLowerH5 = 2131367506;
    public static final int idH5 = 2131368177;
    public static final int idLowerI5 = 2131367658;
    public static final int idI5 = 2131368181;
    public static final int idLowerJ5 = 2131367699;
    public static final int idJ5 = 2131368185;
    public static final int idLowerK5 = 2131367708;
    public static final int idK5 = 2131368223;
    public static final int idLowerL5 = 2131367728;
    public static final int idL5 = 2131368246;
    public static final int idLowerM5 = 2131367769;
    public static final int idM5 = 2131368253;
    public static final int idLowerN5 = 2131367880;
    public static final int idN5 = 2131368273;
    public static final int idLowerO5 = 2131367916;
    public static final int idO5 = 2131368274;
    public static final int idLowerP5 = 2131367920;
    public static final int idP5 = 2131368275;
    public static final int idLowerQ5 = 2131367921;
    public static final int idQ5 = 2131368283;
    public static final int idLowerR5 = 2131367961;
    public static final int idR5 = 2131368290;
    public static final int idLowerS5 = 2131367962;
    public static final int idS5 = 2131368302;
    public static final int idLowerT5 = 2131367975;
    public static final int idT5 = 2131368305;
    public static final int idLowerU5 = 2131368012;
    public static final int idU5 = 2131368307;
    public static final int idLowerV5 = 2131368039;
    public static final int idV5 = 2131368312;
    public static final int idLowerW5 = 2131368047;
    public static final int idW5 = 2131368337;
    public static final int idLowerX5 = 2131368058;
    public static final int idX5 = 2131368338;
    public static final int idLowerY5 = 2131368070;
    public static final int idY5 = 2131368351;
    public static final int idLowerZ5 = 2131368074;
    public static final int idZ5 = 2131368352;
    /**
     * From idLowerA6 on only Lower names are declared. Their values keep rising, from 2131368355
     * to 2131368641, and all lie above idZ5, 2131368352.
     */
    public static final int idLowerA6 = 2131368355;
    public static final int idLowerB6 = 2131368363;
    public static final int idLowerC6 = 2131368367;
    public static final int idLowerD6 = 2131368380;
    public static final int idLowerE6 = 2131368388;
    public static final int idLowerF6 = 2131368389;
    public static final int idLowerG6 = 2131368391;
    public static final int idLowerH6 = 2131368392;
    public static final int idLowerI6 = 2131368394;
    public static final int idLowerJ6 = 2131368395;
    public static final int idLowerK6 = 2131368432;
    public static final int idLowerL6 = 2131368433;
    public static final int idLowerM6 = 2131368435;
    public static final int idLowerN6 = 2131368436;
    public static final int idLowerO6 = 2131368437;
    public static final int idLowerP6 = 2131368438;
    public static final int idLowerQ6 = 2131368439;
    public static final int idLowerR6 = 2131368495;
    public static final int idLowerS6 = 2131368508;
    public static final int idLowerT6 = 2131368543;
    public static final int idLowerU6 = 2131368582;
    public static final int idLowerV6 = 2131368616;
    public static final int idLowerW6 = 2131368633;
    /**
     * idLowerX6, 2131368641, is the largest value in the class, and an int tops out at 2147483647.
     * Adding more than 16115006 to it wraps around to a negative number.
     */
    public static final int idLowerX6 = 2131368641;
}
