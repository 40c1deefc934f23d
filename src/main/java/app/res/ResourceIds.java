/*
 * Gives int resource ids public static final names, in two groups, and does nothing else: there
 * are no methods, no mutable state, and no field that reads another field here, so declaration
 * order never changes a value. The first group holds literal ids whose names spell each value in
 * hexadecimal after an ID_ prefix, so a number seen at run time can be matched to its field by
 * writing it in hex. The second group copies ids from the app's generated R.string class under
 * identical names, so callers can reach both kinds through this one class.
 */
package app.res;

// Resource ids, each named after its hexadecimal value.
public final class ResourceIds {
    /**
     * Each literal here is a compile-time constant, so javac copies the number into every class
     * that reads it. After changing a value, recompile those classes or they keep the old number.
     * A worked check of the naming rule: 0x7F140000 is 127·16777216 + 20·65536 = 2132017152, and
     * 0x4CA is 1024 + 192 + 10 = 1226, so 0x7F1404CA = 2132017152 + 1226 = 2132018378, the value
     * below.
     */
    public static final int ID_7F1404CA = 2132018378;

    /**
     * Every name in this group starts with 0x7F14, so each value equals 2132017152 plus the last
     * four hex digits. Here 0xD05 = 13·256 + 5 = 3333, and 2132017152 + 3333 = 2132020485. Doing
     * this sum for a new entry catches a name and value that disagree.
     */
    public static final int ID_7F140D05 = 2132020485;

    public static final int ID_7F140E72 = 2132020850;

    /**
     * In Android's well-known 0xPPTTEEEE id layout, the shared 0x7F14 prefix gives every literal
     * here the same package byte, 0x7F, and the same type byte, 0x14. Only the entry part, the
     * last four hex digits, differs between fields. Here that part is 0x10E0 = 4096 + 224 = 4320,
     * giving 2132021472.
     */
    public static final int ID_7F1410E0 = 2132021472;

    public static final int ID_7F14121B = 2132021787;

    public static final int ID_7F14146E = 2132022382;

    /**
     * 0x1A3E = 4096 + 2560 + 48 + 14 = 6718, which gives 2132017152 + 6718 = 2132023870. Every
     * name uses upper-case hex letters and exactly eight digits. A lookup by value should
     * therefore format the number the same way, for example 0x7F141A3E, not 0x7f141a3e.
     */
    public static final int ID_7F141A3E = 2132023870;

    /**
     * The high byte 0x7F keeps every value in this group below 0x7FFFFFFF = 2147483647, the
     * largest Java int. Each literal therefore stays positive and fits an int without an L suffix
     * or a cast.
     */
    public static final int ID_7F1422CB = 2132026059;

    /**
     * Declaration order is not numeric order. The field just above holds 2132026059 (low part
     * 0x22CB), and this one drops back to 2132018438 (0x506 = 1286). Find an id by its name or its
     * value, never by where it sits in the list.
     */
    public static final int ID_7F140506 = 2132018438;

    public static final int ID_7F140D06 = 2132020486;

    public static final int ID_7F140E77 = 2132020855;

    public static final int ID_7F1410E2 = 2132021474;

    public static final int ID_7F14121E = 2132021790;

    public static final int ID_7F141490 = 2132022416;

    public static final int ID_7F141A46 = 2132023878;

    /**
     * Names must be unique. While each name spells its own value, no two fields in this group can
     * hold the same number, so any set of them can serve together as switch case labels. Two equal
     * case labels would fail to compile.
     */
    public static final int ID_7F1422D1 = 2132026065;

    public static final int ID_7F14059E = 2132018590;

    public static final int ID_7F140D07 = 2132020487;

    public static final int ID_7F140E78 = 2132020856;

    public static final int ID_7F1410E4 = 2132021476;

    public static final int ID_7F14121F = 2132021791;

    public static final int ID_7F1414BD = 2132022461;

    /**
     * Because these fields are constant variables, reading one does not trigger initialization of
     * this class; the number is used directly. Here 0x1A66 = 4096 + 2560 + 96 + 6 = 6758, so the
     * value is 2132023910.
     */
    public static final int ID_7F141A66 = 2132023910;

    public static final int ID_7F1422D2 = 2132026066;

    public static final int ID_7F14060A = 2132018698;

    public static final int ID_7F140D13 = 2132020499;

    public static final int ID_7F140E79 = 2132020857;

    public static final int ID_7F1410EB = 2132021483;

    public static final int ID_7F14122D = 2132021805;

    public static final int ID_7F1414BE = 2132022462;

    public static final int ID_7F141A72 = 2132023922;

    public static final int ID_7F1422DF = 2132026079;

    public static final int ID_7F14060B = 2132018699;

    public static final int ID_7F140D17 = 2132020503;

    public static final int ID_7F140EA2 = 2132020898;

    public static final int ID_7F1410ED = 2132021485;

    public static final int ID_7F141237 = 2132021815;

    public static final int ID_7F1414D5 = 2132022485;

    public static final int ID_7F141A9F = 2132023967;

    public static final int ID_7F1422E0 = 2132026080;

    public static final int ID_7F14060C = 2132018700;

    public static final int ID_7F140D19 = 2132020505;

    public static final int ID_7F140EA3 = 2132020899;

    public static final int ID_7F1410F5 = 2132021493;

    public static final int ID_7F141245 = 2132021829;

    public static final int ID_7F1414D6 = 2132022486;

    public static final int ID_7F141AA0 = 2132023968;

    public static final int ID_7F1422EE = 2132026094;

    /**
     * 0x9A2 = 2304 + 160 + 2 = 2466 above the base, which gives 2132019618. Names with fewer
     * significant digits keep leading zeros after the 0x7F14 prefix, as 09A2 does here, so that
     * all names stay eight digits long.
     */
    public static final int ID_7F1409A2 = 2132019618;

    public static final int ID_7F140D1A = 2132020506;

    public static final int ID_7F140EA4 = 2132020900;

    public static final int ID_7F1410F7 = 2132021495;

    public static final int ID_7F141246 = 2132021830;

    public static final int ID_7F1414D9 = 2132022489;

    public static final int ID_7F141AB1 = 2132023985;

    public static final int ID_7F1422EF = 2132026095;

    public static final int ID_7F1409A9 = 2132019625;

    public static final int ID_7F140D1B = 2132020507;

    public static final int ID_7F140EA8 = 2132020904;

    public static final int ID_7F141101 = 2132021505;

    public static final int ID_7F14124B = 2132021835;

    public static final int ID_7F141606 = 2132022790;

    public static final int ID_7F141AF8 = 2132024056;

    /**
     * 0x2317 = 8192 + 768 + 16 + 7 = 8983, so the value is 2132017152 + 8983 = 2132026135.
     */
    public static final int ID_7F142317 = 2132026135;

    public static final int ID_7F140A8A = 2132019850;

    public static final int ID_7F140D1D = 2132020509;

    public static final int ID_7F140F37 = 2132021047;

    public static final int ID_7F141118 = 2132021528;

    public static final int ID_7F14124C = 2132021836;

    public static final int ID_7F141607 = 2132022791;

    public static final int ID_7F141AFC = 2132024060;

    public static final int ID_7F14232B = 2132026155;

    public static final int ID_7F140AB1 = 2132019889;

    public static final int ID_7F140D1E = 2132020510;

    public static final int ID_7F140F44 = 2132021060;

    public static final int ID_7F14113F = 2132021567;

    public static final int ID_7F141251 = 2132021841;

    public static final int ID_7F141608 = 2132022792;

    public static final int ID_7F141BD0 = 2132024272;

    /**
     * The class is final, so no subclass can declare a same-named field that hides one of these
     * ids. Code that reads ResourceIds.ID_7F14232C always gets 2132026156, which is 0x232C = 8992
     * above the base.
     */
    public static final int ID_7F14232C = 2132026156;

    public static final int ID_7F140AB2 = 2132019890;

    public static final int ID_7F140D20 = 2132020512;

    public static final int ID_7F140F5D = 2132021085;

    public static final int ID_7F141145 = 2132021573;

    /**
     * 0x1272 = 4096 + 512 + 112 + 2 = 4722, giving 2132021874. A value typed with a wrong digit
     * would break this equality even though it still compiles, so check the sum when editing.
     */
    public static final int ID_7F141272 = 2132021874;

    public static final int ID_7F141609 = 2132022793;

    public static final int ID_7F141BE5 = 2132024293;

    public static final int ID_7F14232E = 2132026158;

    public static final int ID_7F140AD8 = 2132019928;

    public static final int ID_7F140D26 = 2132020518;

    public static final int ID_7F140F8A = 2132021130;

    public static final int ID_7F141146 = 2132021574;

    public static final int ID_7F141279 = 2132021881;

    public static final int ID_7F14160A = 2132022794;

    public static final int ID_7F141C58 = 2132024408;

    public static final int ID_7F14243B = 2132026427;

    public static final int ID_7F140B01 = 2132019969;

    public static final int ID_7F140D2B = 2132020523;

    public static final int ID_7F140F8B = 2132021131;

    public static final int ID_7F141154 = 2132021588;

    public static final int ID_7F1412C7 = 2132021959;

    public static final int ID_7F14160B = 2132022795;

    /**
     * This field and ID_7F141D84 through ID_7F141D88 hold six consecutive values, 2132024707 to
     * 2132024712, yet they sit eight fields apart from each other in the list. Nearness in the
     * list says nothing about nearness in value, and the reverse holds too.
     */
    public static final int ID_7F141D83 = 2132024707;

    public static final int ID_7F142465 = 2132026469;

    public static final int ID_7F140B02 = 2132019970;

    public static final int ID_7F140D2E = 2132020526;

    public static final int ID_7F140F8D = 2132021133;

    public static final int ID_7F14115B = 2132021595;

    public static final int ID_7F1412C8 = 2132021960;

    public static final int ID_7F141626 = 2132022822;

    public static final int ID_7F141D84 = 2132024708;

    public static final int ID_7F1424E4 = 2132026596;

    public static final int ID_7F140B03 = 2132019971;

    public static final int ID_7F140D2F = 2132020527;

    public static final int ID_7F140F8E = 2132021134;

    public static final int ID_7F14115F = 2132021599;

    public static final int ID_7F1412C9 = 2132021961;

    public static final int ID_7F14163D = 2132022845;

    public static final int ID_7F141D85 = 2132024709;

    public static final int ID_7F1424EC = 2132026604;

    public static final int ID_7F140B18 = 2132019992;

    public static final int ID_7F140D30 = 2132020528;

    public static final int ID_7F140F8F = 2132021135;

    public static final int ID_7F141160 = 2132021600;

    public static final int ID_7F1412CB = 2132021963;

    public static final int ID_7F141657 = 2132022871;

    public static final int ID_7F141D86 = 2132024710;

    public static final int ID_7F14255A = 2132026714;

    public static final int ID_7F140B22 = 2132020002;

    public static final int ID_7F140D31 = 2132020529;

    public static final int ID_7F140F91 = 2132021137;

    public static final int ID_7F141161 = 2132021601;

    public static final int ID_7F1412E0 = 2132021984;

    public static final int ID_7F14166A = 2132022890;

    public static final int ID_7F141D87 = 2132024711;

    public static final int ID_7F142581 = 2132026753;

    public static final int ID_7F140B48 = 2132020040;

    public static final int ID_7F140D32 = 2132020530;

    public static final int ID_7F140F96 = 2132021142;

    public static final int ID_7F141162 = 2132021602;

    public static final int ID_7F1412E1 = 2132021985;

    public static final int ID_7F14172F = 2132023087;

    public static final int ID_7F141D88 = 2132024712;

    public static final int ID_7F14259A = 2132026778;

    /**
     * 0xCA4 = 3072 + 160 + 4 = 3236, so 2132017152 + 3236 = 2132020388.
     */
    public static final int ID_7F140CA4 = 2132020388;

    public static final int ID_7F140D3C = 2132020540;

    public static final int ID_7F140F9E = 2132021150;

    public static final int ID_7F141163 = 2132021603;

    public static final int ID_7F141311 = 2132022033;

    public static final int ID_7F14173F = 2132023103;

    public static final int ID_7F141DCD = 2132024781;

    public static final int ID_7F1425AD = 2132026797;

    public static final int ID_7F140CCA = 2132020426;

    public static final int ID_7F140D3D = 2132020541;

    public static final int ID_7F140FA2 = 2132021154;

    public static final int ID_7F14117B = 2132021627;

    public static final int ID_7F141313 = 2132022035;

    public static final int ID_7F141753 = 2132023123;

    public static final int ID_7F141E4A = 2132024906;

    public static final int ID_7F1425C1 = 2132026817;

    public static final int ID_7F140CD5 = 2132020437;

    public static final int ID_7F140D3E = 2132020542;

    public static final int ID_7F140FB1 = 2132021169;

    public static final int ID_7F14117F = 2132021631;

    public static final int ID_7F141315 = 2132022037;

    public static final int ID_7F141754 = 2132023124;

    public static final int ID_7F141E4B = 2132024907;

    /**
     * 0x25DA = 8192 + 1280 + 208 + 10 = 9690 above the base, which gives 2132026842. The fields
     * have no methods or other users within the class, so adding or removing one changes nothing
     * else in this file.
     */
    public static final int ID_7F1425DA = 2132026842;

    public static final int ID_7F140CD6 = 2132020438;

    public static final int ID_7F140D40 = 2132020544;

    public static final int ID_7F140FC5 = 2132021189;

    public static final int ID_7F14118A = 2132021642;

    public static final int ID_7F141316 = 2132022038;

    public static final int ID_7F14176A = 2132023146;

    public static final int ID_7F141E55 = 2132024917;

    public static final int ID_7F1425EC = 2132026860;

    public static final int ID_7F140CDC = 2132020444;

    public static final int ID_7F140D45 = 2132020549;

    public static final int ID_7F140FC6 = 2132021190;

    public static final int ID_7F141190 = 2132021648;

    public static final int ID_7F14131B = 2132022043;

    public static final int ID_7F141776 = 2132023158;

    public static final int ID_7F141E65 = 2132024933;

    public static final int ID_7F1425F4 = 2132026868;

    public static final int ID_7F140CDF = 2132020447;

    public static final int ID_7F140D47 = 2132020551;

    public static final int ID_7F140FCD = 2132021197;

    public static final int ID_7F1411B8 = 2132021688;

    public static final int ID_7F14131D = 2132022045;

    /**
     * 0x17D5 = 4096 + 1792 + 208 + 5 = 6101, giving 2132023253. The neighbours ID_7F1417D6 and
     * ID_7F1417D7 follow it in value by 1 and 2, although they appear sixteen and thirty-two lines
     * further down.
     */
    public static final int ID_7F1417D5 = 2132023253;

    public static final int ID_7F141E69 = 2132024937;

    public static final int ID_7F1425F9 = 2132026873;

    public static final int ID_7F140CE0 = 2132020448;

    public static final int ID_7F140D4A = 2132020554;

    public static final int ID_7F140FD3 = 2132021203;

    public static final int ID_7F1411B9 = 2132021689;

    public static final int ID_7F141369 = 2132022121;

    public static final int ID_7F1417D6 = 2132023254;

    public static final int ID_7F141E6B = 2132024939;

    public static final int ID_7F142606 = 2132026886;

    public static final int ID_7F140CE1 = 2132020449;

    public static final int ID_7F140D50 = 2132020560;

    public static final int ID_7F140FD5 = 2132021205;

    public static final int ID_7F1411BB = 2132021691;

    public static final int ID_7F141395 = 2132022165;

    public static final int ID_7F1417D7 = 2132023255;

    public static final int ID_7F141E71 = 2132024945;

    public static final int ID_7F142620 = 2132026912;

    /**
     * This is the smallest value in the group. 0x19 = 25 above the base gives 2132017177, and no
     * other ID_ name has a lower low part. The leading zeros in 0019 keep the name at eight hex
     * digits.
     */
    public static final int ID_7F140019 = 2132017177;

    public static final int ID_7F140CE2 = 2132020450;

    public static final int ID_7F140D51 = 2132020561;

    public static final int ID_7F140FD8 = 2132021208;

    public static final int ID_7F1411C0 = 2132021696;

    public static final int ID_7F1413AC = 2132022188;

    public static final int ID_7F1417E7 = 2132023271;

    public static final int ID_7F141E76 = 2132024950;

    public static final int ID_7F142655 = 2132026965;

    public static final int ID_7F14001C = 2132017180;

    public static final int ID_7F140CE3 = 2132020451;

    public static final int ID_7F140D52 = 2132020562;

    /**
     * A name whose low part is 1000 maps to a round offset: 0x1000 = 4096, so the value is
     * 2132017152 + 4096 = 2132021248.
     */
    public static final int ID_7F141000 = 2132021248;

    public static final int ID_7F1411C4 = 2132021700;

    public static final int ID_7F1413B2 = 2132022194;

    public static final int ID_7F1417F0 = 2132023280;

    public static final int ID_7F141E77 = 2132024951;

    /**
     * This is the largest value in the group. 0x268C = 8192 + 1536 + 128 + 12 = 9868, so
     * 2132017152 + 9868 = 2132027020. With the smallest at 2132017177, every literal here falls
     * between those two numbers, and a new value far outside that span is worth checking against
     * its name.
     */
    public static final int ID_7F14268C = 2132027020;

    public static final int ID_7F14001E = 2132017182;

    public static final int ID_7F140CE4 = 2132020452;

    public static final int ID_7F140D5B = 2132020571;

    public static final int ID_7F141009 = 2132021257;

    public static final int ID_7F1411C8 = 2132021704;

    public static final int ID_7F1413D1 = 2132022225;

    public static final int ID_7F1417F1 = 2132023281;

    public static final int ID_7F141E78 = 2132024952;

    public static final int ID_7F140021 = 2132017185;

    public static final int ID_7F140CE5 = 2132020453;

    public static final int ID_7F140D60 = 2132020576;

    public static final int ID_7F14100D = 2132021261;

    public static final int ID_7F1411C9 = 2132021705;

    public static final int ID_7F1413D2 = 2132022226;

    public static final int ID_7F1417F3 = 2132023283;

    public static final int ID_7F141E79 = 2132024953;

    public static final int ID_7F140022 = 2132017186;

    public static final int ID_7F140CE6 = 2132020454;

    public static final int ID_7F140D6E = 2132020590;

    public static final int ID_7F14100E = 2132021262;

    public static final int ID_7F1411CA = 2132021706;

    public static final int ID_7F1413D3 = 2132022227;

    public static final int ID_7F1417F4 = 2132023284;

    public static final int ID_7F141E7A = 2132024954;

    public static final int ID_7F140023 = 2132017187;

    public static final int ID_7F140CE7 = 2132020455;

    public static final int ID_7F140D76 = 2132020598;

    public static final int ID_7F141011 = 2132021265;

    public static final int ID_7F1411DB = 2132021723;

    public static final int ID_7F1413D4 = 2132022228;

    public static final int ID_7F1417F5 = 2132023285;

    public static final int ID_7F141E7F = 2132024959;

    public static final int ID_7F14003A = 2132017210;

    public static final int ID_7F140CE8 = 2132020456;

    public static final int ID_7F140D77 = 2132020599;

    public static final int ID_7F141015 = 2132021269;

    public static final int ID_7F1411DC = 2132021724;

    public static final int ID_7F1413E0 = 2132022240;

    /**
     * 0x1914 = 4096 + 2304 + 16 + 4 = 6420, giving 2132023572.
     */
    public static final int ID_7F141914 = 2132023572;

    public static final int ID_7F141E84 = 2132024964;

    public static final int ID_7F14003E = 2132017214;

    public static final int ID_7F140CE9 = 2132020457;

    public static final int ID_7F140D7C = 2132020604;

    public static final int ID_7F141018 = 2132021272;

    public static final int ID_7F1411E1 = 2132021729;

    public static final int ID_7F1413E1 = 2132022241;

    public static final int ID_7F141917 = 2132023575;

    public static final int ID_7F141E85 = 2132024965;

    public static final int ID_7F14003F = 2132017215;

    public static final int ID_7F140CEA = 2132020458;

    public static final int ID_7F140D7E = 2132020606;

    public static final int ID_7F141019 = 2132021273;

    public static final int ID_7F1411E3 = 2132021731;

    public static final int ID_7F14142C = 2132022316;

    public static final int ID_7F14191B = 2132023579;

    public static final int ID_7F141E9B = 2132024987;

    public static final int ID_7F140042 = 2132017218;

    public static final int ID_7F140CEB = 2132020459;

    public static final int ID_7F140D80 = 2132020608;

    public static final int ID_7F14101B = 2132021275;

    public static final int ID_7F1411E4 = 2132021732;

    public static final int ID_7F141439 = 2132022329;

    public static final int ID_7F141921 = 2132023585;

    public static final int ID_7F141EAE = 2132025006;

    public static final int ID_7F140043 = 2132017219;

    public static final int ID_7F140CEC = 2132020460;

    public static final int ID_7F140D82 = 2132020610;

    public static final int ID_7F14101C = 2132021276;

    public static final int ID_7F1411E6 = 2132021734;

    public static final int ID_7F141443 = 2132022339;

    public static final int ID_7F14192C = 2132023596;

    /**
     * 0x1EDE = 4096 + 3584 + 208 + 14 = 7902, so the value is 2132025054.
     */
    public static final int ID_7F141EDE = 2132025054;

    public static final int ID_7F140044 = 2132017220;

    public static final int ID_7F140CED = 2132020461;

    public static final int ID_7F140D83 = 2132020611;

    public static final int ID_7F14101D = 2132021277;

    public static final int ID_7F1411E9 = 2132021737;

    public static final int ID_7F141447 = 2132022343;

    public static final int ID_7F141930 = 2132023600;

    public static final int ID_7F141EEC = 2132025068;

    public static final int ID_7F14005C = 2132017244;

    public static final int ID_7F140CEE = 2132020462;

    public static final int ID_7F140DFC = 2132020732;

    public static final int ID_7F141020 = 2132021280;

    /**
     * 0x11EA = 4096 + 256 + 224 + 10 = 4586, which gives 2132021738. Being int constants, these
     * values can also serve in annotations and other places that demand constant expressions.
     */
    public static final int ID_7F1411EA = 2132021738;

    public static final int ID_7F141457 = 2132022359;

    public static final int ID_7F141957 = 2132023639;

    public static final int ID_7F141F3B = 2132025147;

    public static final int ID_7F14005D = 2132017245;

    public static final int ID_7F140CEF = 2132020463;

    public static final int ID_7F140E18 = 2132020760;

    public static final int ID_7F141021 = 2132021281;

    public static final int ID_7F1411EB = 2132021739;

    public static final int ID_7F141458 = 2132022360;

    public static final int ID_7F141968 = 2132023656;

    public static final int ID_7F141F6A = 2132025194;

    public static final int ID_7F140095 = 2132017301;

    public static final int ID_7F140CF0 = 2132020464;

    public static final int ID_7F140E30 = 2132020784;

    public static final int ID_7F141025 = 2132021285;

    public static final int ID_7F141203 = 2132021763;

    public static final int ID_7F141459 = 2132022361;

    public static final int ID_7F141985 = 2132023685;

    /**
     * 0x20B6 = 8192 + 176 + 6 = 8374 above the base, giving 2132025526.
     */
    public static final int ID_7F1420B6 = 2132025526;

    public static final int ID_7F1400A9 = 2132017321;

    public static final int ID_7F140CF1 = 2132020465;

    public static final int ID_7F140E38 = 2132020792;

    public static final int ID_7F141027 = 2132021287;

    public static final int ID_7F141205 = 2132021765;

    public static final int ID_7F14145B = 2132022363;

    public static final int ID_7F141990 = 2132023696;

    public static final int ID_7F1420DD = 2132025565;

    public static final int ID_7F1400AA = 2132017322;

    public static final int ID_7F140CF2 = 2132020466;

    public static final int ID_7F140E39 = 2132020793;

    public static final int ID_7F14102C = 2132021292;

    public static final int ID_7F141207 = 2132021767;

    public static final int ID_7F14145C = 2132022364;

    public static final int ID_7F1419AE = 2132023726;

    public static final int ID_7F1420E9 = 2132025577;

    public static final int ID_7F1401AE = 2132017582;

    public static final int ID_7F140CF5 = 2132020469;

    public static final int ID_7F140E3A = 2132020794;

    public static final int ID_7F141031 = 2132021297;

    public static final int ID_7F14120B = 2132021771;

    public static final int ID_7F14145E = 2132022366;

    public static final int ID_7F1419B1 = 2132023729;

    /**
     * 0x2102 = 8192 + 256 + 2 = 8450, so 2132017152 + 8450 = 2132025602.
     */
    public static final int ID_7F142102 = 2132025602;

    public static final int ID_7F14031D = 2132017949;

    public static final int ID_7F140CF6 = 2132020470;

    public static final int ID_7F140E3B = 2132020795;

    public static final int ID_7F141033 = 2132021299;

    public static final int ID_7F14120C = 2132021772;

    public static final int ID_7F14145F = 2132022367;

    public static final int ID_7F1419B5 = 2132023733;

    public static final int ID_7F1421CA = 2132025802;

    public static final int ID_7F140394 = 2132018068;

    public static final int ID_7F140CF8 = 2132020472;

    public static final int ID_7F140E3D = 2132020797;

    public static final int ID_7F14103C = 2132021308;

    public static final int ID_7F141211 = 2132021777;

    public static final int ID_7F141460 = 2132022368;

    public static final int ID_7F1419C4 = 2132023748;

    public static final int ID_7F1421CB = 2132025803;

    public static final int ID_7F1403A6 = 2132018086;

    public static final int ID_7F140CF9 = 2132020473;

    public static final int ID_7F140E3E = 2132020798;

    public static final int ID_7F141055 = 2132021333;

    public static final int ID_7F141212 = 2132021778;

    public static final int ID_7F141461 = 2132022369;

    public static final int ID_7F1419C8 = 2132023752;

    public static final int ID_7F1421CF = 2132025807;

    /**
     * The low parts 4C3, 4C4, 4C5, 4C8, 4C9 and 4CA of this and related fields give values
     * 2132018371, 2132018372, 2132018373, 2132018376, 2132018377 and 2132018378. Gaps such as 4C6
     * and 4C7 have no field in this class.
     */
    public static final int ID_7F1404C3 = 2132018371;

    public static final int ID_7F140CFB = 2132020475;

    public static final int ID_7F140E42 = 2132020802;

    public static final int ID_7F141064 = 2132021348;

    public static final int ID_7F141213 = 2132021779;

    public static final int ID_7F141464 = 2132022372;

    public static final int ID_7F1419C9 = 2132023753;

    public static final int ID_7F1421ED = 2132025837;

    public static final int ID_7F1404C4 = 2132018372;

    public static final int ID_7F140CFF = 2132020479;

    public static final int ID_7F140E4C = 2132020812;

    public static final int ID_7F14107C = 2132021372;

    public static final int ID_7F141214 = 2132021780;

    public static final int ID_7F141465 = 2132022373;

    public static final int ID_7F1419E3 = 2132023779;

    public static final int ID_7F142231 = 2132025905;

    public static final int ID_7F1404C5 = 2132018373;

    /**
     * 0xD00 = 13·256 = 3328 exactly, so the value is 2132017152 + 3328 = 2132020480.
     */
    public static final int ID_7F140D00 = 2132020480;

    public static final int ID_7F140E4D = 2132020813;

    public static final int ID_7F141094 = 2132021396;

    public static final int ID_7F141216 = 2132021782;

    public static final int ID_7F141467 = 2132022375;

    public static final int ID_7F1419E5 = 2132023781;

    public static final int ID_7F142234 = 2132025908;

    public static final int ID_7F1404C8 = 2132018376;

    public static final int ID_7F140D02 = 2132020482;

    public static final int ID_7F140E51 = 2132020817;

    public static final int ID_7F141095 = 2132021397;

    public static final int ID_7F141218 = 2132021784;

    public static final int ID_7F14146A = 2132022378;

    public static final int ID_7F1419E6 = 2132023782;

    public static final int ID_7F142260 = 2132025952;

    public static final int ID_7F1404C9 = 2132018377;

    public static final int ID_7F140D04 = 2132020484;

    public static final int ID_7F140E6A = 2132020842;

    public static final int ID_7F1410D8 = 2132021464;

    public static final int ID_7F141219 = 2132021785;

    public static final int ID_7F14146C = 2132022380;

    public static final int ID_7F141A37 = 2132023863;

    /**
     * This is the last literal entry. A new literal id can go anywhere in this block, since
     * nothing depends on position. Its name must be ID_ followed by the exact eight upper-case hex
     * digits of its value; here 0x2273 = 8192 + 512 + 112 + 3 = 8819 gives 2132025971.
     */
    public static final int ID_7F142273 = 2132025971;

    // Ids that callers use by name, from the app's R.
    public static final int accessoryAddError337Tip = com.zalletia.R.string.accessoryAddError337Tip;
    /**
     * From here on, each value comes from the R.string field with the same name. Such an
     * initializer is a compile-time constant only if that R field is itself one. Otherwise the
     * value is read when this class is initialized, which first initializes the R.string class.
     */
    public static final int accessoryAddError338Tip = com.zalletia.R.string.accessoryAddError338Tip;
    /**
     * If a string resource is renamed or removed, its R.string field disappears and the matching
     * line here stops compiling. Resource renames must therefore be mirrored here under the new
     * name.
     */
    public static final int accessoryAddError342Tip = com.zalletia.R.string.accessoryAddError342Tip;
    public static final int accessoryAddError345Tip = com.zalletia.R.string.accessoryAddError345Tip;
    public static final int accessoryAddError435Tip = com.zalletia.R.string.accessoryAddError435Tip;
    public static final int accessoryAddFailedTip = com.zalletia.R.string.accessoryAddFailedTip;
    /**
     * Named fields are kept in alphabetical order by lower-cased name, with the underscore sorting
     * before letters. add_done_tip precedes addDeviceTitle because '_' (0x5F) is below 'd' (0x64).
     * The order has no effect at run time, but keeping it makes a duplicate easy to spot.
     */
    public static final int add_done_tip = com.zalletia.R.string.add_done_tip;
    public static final int addDeviceTitle = com.zalletia.R.string.addDeviceTitle;
    /**
     * Digits inside a name are just part of the name. The field's value is whatever R.string
     * assigns, not 10020340 or any number derived from it.
     */
    public static final int addErrorDC10020340 = com.zalletia.R.string.addErrorDC10020340;
    public static final int addErrorDC10020341 = com.zalletia.R.string.addErrorDC10020341;
    public static final int addErrorDC10020345 = com.zalletia.R.string.addErrorDC10020345;
    public static final int addErrorDC10020416 = com.zalletia.R.string.addErrorDC10020416;
    public static final int addFailed = com.zalletia.R.string.addFailed;
    /**
     * adding_device follows addFailed because the comparison reaches 'i' against 'f' at the fourth
     * character.
     */
    public static final int adding_device = com.zalletia.R.string.adding_device;
    public static final int alarm_part_limit_tip = com.zalletia.R.string.alarm_part_limit_tip;
    public static final int alarmHostHelp = com.zalletia.R.string.alarmHostHelp;
    public static final int alarmHostStep1 = com.zalletia.R.string.alarmHostStep1;
    public static final int alarmHostStep2 = com.zalletia.R.string.alarmHostStep2;
    public static final int alarmHostStep3 = com.zalletia.R.string.alarmHostStep3;
    public static final int alarmHostStep4 = com.zalletia.R.string.alarmHostStep4;
    public static final int altHotspotHint = com.zalletia.R.string.altHotspotHint;
    public static final int appealFailedTip = com.zalletia.R.string.appealFailedTip;
    public static final int appealSubmittedTip = com.zalletia.R.string.appealSubmittedTip;
    public static final int area_armed_tip = com.zalletia.R.string.area_armed_tip;
    public static final int bind_device_error = com.zalletia.R.string.bind_device_error;
    public static final int business_error_default = com.zalletia.R.string.business_error_default;
    public static final int businessCodeTip = com.zalletia.R.string.businessCodeTip;
    /**
     * cancel, cancelText and dialogCancel further down each read a different R.string field, so
     * they name separate resource entries. Changing the text of one resource leaves the others
     * unchanged.
     */
    public static final int cancel = com.zalletia.R.string.cancel;
    public static final int cancelText = com.zalletia.R.string.cancelText;
    public static final int close_time_tip = com.zalletia.R.string.close_time_tip;
    public static final int cloud_account_not_supported = com.zalletia.R.string.cloud_account_not_supported;
    public static final int cloud_add_code_error = com.zalletia.R.string.cloud_add_code_error;
    public static final int cloud_add_code_error_other = com.zalletia.R.string.cloud_add_code_error_other;
    public static final int cloud_add_failed = com.zalletia.R.string.cloud_add_failed;
    public static final int cloud_add_forced_tip = com.zalletia.R.string.cloud_add_forced_tip;
    public static final int cloud_add_serial_error = com.zalletia.R.string.cloud_add_serial_error;
    /**
     * cloud_add_serial_error, just above, sorts before cloudAccessFinish for the same reason
     * add_done_tip precedes addDeviceTitle: after "cloud" the underscore ranks below 'a'.
     */
    public static final int cloudAccessFinish = com.zalletia.R.string.cloudAccessFinish;
    public static final int cloudAccessResult = com.zalletia.R.string.cloudAccessResult;
    public static final int cloudAccessTitle = com.zalletia.R.string.cloudAccessTitle;
    public static final int cloudAccountConfirm = com.zalletia.R.string.cloudAccountConfirm;
    public static final int cloudAccountMessage = com.zalletia.R.string.cloudAccountMessage;
    public static final int cloudDeviceGroup = com.zalletia.R.string.cloudDeviceGroup;
    public static final int cloudDeviceName = com.zalletia.R.string.cloudDeviceName;
    public static final int co_detector_name = com.zalletia.R.string.co_detector_name;
    public static final int commonHotspotHint = com.zalletia.R.string.commonHotspotHint;
    public static final int configFailedMessage = com.zalletia.R.string.configFailedMessage;
    public static final int configSuccessMessage = com.zalletia.R.string.configSuccessMessage;
    public static final int confirm = com.zalletia.R.string.confirm;
    public static final int confirmPwdEmpty = com.zalletia.R.string.confirmPwdEmpty;
    public static final int curtain_detector_name = com.zalletia.R.string.curtain_detector_name;
    public static final int ddnsFailed = com.zalletia.R.string.ddnsFailed;
    public static final int ddnsNameEmpty = com.zalletia.R.string.ddnsNameEmpty;
    public static final int ddnsWarning = com.zalletia.R.string.ddnsWarning;
    public static final int default_alarm_channel_name = com.zalletia.R.string.default_alarm_channel_name;
    public static final int default_channel_name = com.zalletia.R.string.default_channel_name;
    /**
     * defaultError sorts before defaultErrorText because a name that is a prefix of another comes
     * first. The two are still distinct entries with separate R.string fields.
     */
    public static final int defaultError = com.zalletia.R.string.defaultError;
    public static final int defaultErrorText = com.zalletia.R.string.defaultErrorText;
    public static final int defaultHotspotHint = com.zalletia.R.string.defaultHotspotHint;
    public static final int device_login_info = com.zalletia.R.string.device_login_info;
    public static final int device_name_empty = com.zalletia.R.string.device_name_empty;
    public static final int device_name_exists = com.zalletia.R.string.device_name_exists;
    public static final int device_name_invalid = com.zalletia.R.string.device_name_invalid;
    public static final int device_name_too_long = com.zalletia.R.string.device_name_too_long;
    public static final int device_type_changed_tip = com.zalletia.R.string.device_type_changed_tip;
    public static final int deviceAddedTip = com.zalletia.R.string.deviceAddedTip;
    public static final int deviceBoundTip = com.zalletia.R.string.deviceBoundTip;
    public static final int deviceExistTip = com.zalletia.R.string.deviceExistTip;
    public static final int deviceTypeTip = com.zalletia.R.string.deviceTypeTip;
    /**
     * The ordering ignores case. devPwdError60001Tip comes after deviceTypeTip because 'p' follows
     * 'i'. A case-sensitive sort would put upper-case 'P' (0x50) before 'i' (0x69) and move these
     * three fields above device_login_info.
     */
    public static final int devPwdError60001Tip = com.zalletia.R.string.devPwdError60001Tip;
    public static final int devPwdError60002Tip = com.zalletia.R.string.devPwdError60002Tip;
    public static final int devPwdError60003Tip = com.zalletia.R.string.devPwdError60003Tip;
    /**
     * dialog_confirm, dialogConfirm, confirm and title_confirm are four distinct fields backed by
     * four R entries, despite their similar names. Pick the one whose resource holds the wanted
     * text.
     */
    public static final int dialog_confirm = com.zalletia.R.string.dialog_confirm;
    public static final int dialogCancel = com.zalletia.R.string.dialogCancel;
    public static final int dialogConfirm = com.zalletia.R.string.dialogConfirm;
    public static final int dialogTitle = com.zalletia.R.string.dialogTitle;
    public static final int door_detector_name = com.zalletia.R.string.door_detector_name;
    public static final int door_detector_pro_name = com.zalletia.R.string.door_detector_pro_name;
    public static final int double_button_name = com.zalletia.R.string.double_button_name;
    public static final int dual_tech_detector_name = com.zalletia.R.string.dual_tech_detector_name;
    public static final int emptyConfirmPasswordTip = com.zalletia.R.string.emptyConfirmPasswordTip;
    public static final int emptyNewPasswordTip = com.zalletia.R.string.emptyNewPasswordTip;
    public static final int emptyOriginalPasswordTip = com.zalletia.R.string.emptyOriginalPasswordTip;
    public static final int emptyPasswordTip = com.zalletia.R.string.emptyPasswordTip;
    public static final int emptySnTip = com.zalletia.R.string.emptySnTip;
    public static final int emptyUserNameTip = com.zalletia.R.string.emptyUserNameTip;
    /**
     * Numbers in these names sort as text, not as numbers, because the comparison goes character
     * by character. errorText100 leads, errorText20001 comes before errorText24, and errorText513
     * comes before errorText79.
     */
    public static final int errorText100 = com.zalletia.R.string.errorText100;
    public static final int errorText102 = com.zalletia.R.string.errorText102;
    public static final int errorText103 = com.zalletia.R.string.errorText103;
    public static final int errorText104 = com.zalletia.R.string.errorText104;
    public static final int errorText105 = com.zalletia.R.string.errorText105;
    public static final int errorText106 = com.zalletia.R.string.errorText106;
    public static final int errorText110 = com.zalletia.R.string.errorText110;
    public static final int errorText149 = com.zalletia.R.string.errorText149;
    public static final int errorText150 = com.zalletia.R.string.errorText150;
    public static final int errorText151 = com.zalletia.R.string.errorText151;
    public static final int errorText20001 = com.zalletia.R.string.errorText20001;
    public static final int errorText20003 = com.zalletia.R.string.errorText20003;
    public static final int errorText20004 = com.zalletia.R.string.errorText20004;
    public static final int errorText20005 = com.zalletia.R.string.errorText20005;
    /**
     * errorText24 follows errorText20005 because, after the shared "errorText2", '4' beats '0' at
     * the eleventh character.
     */
    public static final int errorText24 = com.zalletia.R.string.errorText24;
    public static final int errorText25 = com.zalletia.R.string.errorText25;
    public static final int errorText513 = com.zalletia.R.string.errorText513;
    public static final int errorText79 = com.zalletia.R.string.errorText79;
    public static final int errorText86 = com.zalletia.R.string.errorText86;
    public static final int exitAddConfirm = com.zalletia.R.string.exitAddConfirm;
    public static final int exitConfirm = com.zalletia.R.string.exitConfirm;
    public static final int exitInitConfirm = com.zalletia.R.string.exitInitConfirm;
    /**
     * gatePartLimitTip, alarm_part_limit_tip and partLimitTip are separate entries. Alphabetical
     * order spreads such similar names across the list, so search by text rather than scanning
     * nearby lines.
     */
    public static final int gatePartLimitTip = com.zalletia.R.string.gatePartLimitTip;
    public static final int get_area_info_failed = com.zalletia.R.string.get_area_info_failed;
    public static final int glass_break_detector_name = com.zalletia.R.string.glass_break_detector_name;
    public static final int gpsDisabled = com.zalletia.R.string.gpsDisabled;
    public static final int indoor_siren_name = com.zalletia.R.string.indoor_siren_name;
    public static final int initFailed = com.zalletia.R.string.initFailed;
    public static final int initializing = com.zalletia.R.string.initializing;
    public static final int inputSnTip = com.zalletia.R.string.inputSnTip;
    public static final int intercom_siren_name = com.zalletia.R.string.intercom_siren_name;
    public static final int invalidCodeTip = com.zalletia.R.string.invalidCodeTip;
    public static final int invalidEmail = com.zalletia.R.string.invalidEmail;
    public static final int invalidPhone = com.zalletia.R.string.invalidPhone;
    public static final int invalidSnTip = com.zalletia.R.string.invalidSnTip;
    public static final int ip_empty = com.zalletia.R.string.ip_empty;
    public static final int keypad_name = com.zalletia.R.string.keypad_name;
    public static final int lcd_keypad_name = com.zalletia.R.string.lcd_keypad_name;
    public static final int linkageAlertMessage = com.zalletia.R.string.linkageAlertMessage;
    /**
     * loading is a prefix of loadingMessage, loadingText and loadingTip, so it sorts first. The
     * other three then order by 'M', then "Te", then "Ti".
     */
    public static final int loading = com.zalletia.R.string.loading;
    public static final int loadingMessage = com.zalletia.R.string.loadingMessage;
    public static final int loadingText = com.zalletia.R.string.loadingText;
    public static final int loadingTip = com.zalletia.R.string.loadingTip;
    public static final int local_add_failed = com.zalletia.R.string.local_add_failed;
    public static final int local_add_module_tip = com.zalletia.R.string.local_add_module_tip;
    public static final int local_add_password_error = com.zalletia.R.string.local_add_password_error;
    public static final int login_no_response = com.zalletia.R.string.login_no_response;
    public static final int multi_channel_name = com.zalletia.R.string.multi_channel_name;
    public static final int must_login_lan_tip = com.zalletia.R.string.must_login_lan_tip;
    public static final int must_login_scan_tip = com.zalletia.R.string.must_login_scan_tip;
    public static final int network_error = com.zalletia.R.string.network_error;
    public static final int noLinkageSelected = com.zalletia.R.string.noLinkageSelected;
    public static final int noneSelected = com.zalletia.R.string.noneSelected;
    /**
     * okText sorts after noneSelected and before online_search_title, because 'o' follows 'n', and
     * then 'k' comes before 'n'.
     */
    public static final int okText = com.zalletia.R.string.okText;
    public static final int online_search_title = com.zalletia.R.string.online_search_title;
    public static final int other_wifi_alert_message = com.zalletia.R.string.other_wifi_alert_message;
    public static final int other_wifi_title = com.zalletia.R.string.other_wifi_title;
    public static final int outdoor_pir_camera_name = com.zalletia.R.string.outdoor_pir_camera_name;
    public static final int outdoor_siren_name = com.zalletia.R.string.outdoor_siren_name;
    public static final int pair_failed = com.zalletia.R.string.pair_failed;
    public static final int partLimitTip = com.zalletia.R.string.partLimitTip;
    public static final int password_empty = com.zalletia.R.string.password_empty;
    public static final int password_format_error = com.zalletia.R.string.password_format_error;
    public static final int password_too_long = com.zalletia.R.string.password_too_long;
    public static final int passwordEmptyMessage = com.zalletia.R.string.passwordEmptyMessage;
    public static final int permission_denied_tip = com.zalletia.R.string.permission_denied_tip;
    public static final int pir_camera_name = com.zalletia.R.string.pir_camera_name;
    public static final int pir_detector_name = com.zalletia.R.string.pir_detector_name;
    /**
     * platformNotSupportedTip and platformUnsupportedTip on the next line read two different
     * R.string fields, so each can hold its own text.
     */
    public static final int platformNotSupportedTip = com.zalletia.R.string.platformNotSupportedTip;
    public static final int platformUnsupportedTip = com.zalletia.R.string.platformUnsupportedTip;
    public static final int port_empty = com.zalletia.R.string.port_empty;
    public static final int port_invalid = com.zalletia.R.string.port_invalid;
    public static final int progressMessage = com.zalletia.R.string.progressMessage;
    /**
     * The pwd entries form one alphabetical run. pwdFormat precedes pwdFormatCombine and
     * pwdStrength precedes pwdStrengthCombine, because a shorter prefix sorts first.
     */
    public static final int pwdCheckFailed = com.zalletia.R.string.pwdCheckFailed;
    public static final int pwdEmpty = com.zalletia.R.string.pwdEmpty;
    public static final int pwdFormat = com.zalletia.R.string.pwdFormat;
    public static final int pwdFormatCombine = com.zalletia.R.string.pwdFormatCombine;
    public static final int pwdIllegalChars = com.zalletia.R.string.pwdIllegalChars;
    public static final int pwdMaxLength = com.zalletia.R.string.pwdMaxLength;
    public static final int pwdMinLength = com.zalletia.R.string.pwdMinLength;
    public static final int pwdMismatch = com.zalletia.R.string.pwdMismatch;
    public static final int pwdSpecialCharRequired = com.zalletia.R.string.pwdSpecialCharRequired;
    public static final int pwdStrength = com.zalletia.R.string.pwdStrength;
    public static final int pwdStrengthCombine = com.zalletia.R.string.pwdStrengthCombine;
    public static final int pwdTwoTypesRequired = com.zalletia.R.string.pwdTwoTypesRequired;
    public static final int pwdUnsupportedChar = com.zalletia.R.string.pwdUnsupportedChar;
    public static final int relay_name = com.zalletia.R.string.relay_name;
    public static final int remote_control_name = com.zalletia.R.string.remote_control_name;
    public static final int repeater_name = com.zalletia.R.string.repeater_name;
    public static final int repeater_pro_name = com.zalletia.R.string.repeater_pro_name;
    public static final int requestFailed = com.zalletia.R.string.requestFailed;
    public static final int requestFailedTip = com.zalletia.R.string.requestFailedTip;
    public static final int ringListFailedTip = com.zalletia.R.string.ringListFailedTip;
    public static final int room_number_empty = com.zalletia.R.string.room_number_empty;
    /**
     * sdk_error comes before searchDeviceFailed because 'd' is below 'e' at the second character.
     */
    public static final int sdk_error = com.zalletia.R.string.sdk_error;
    public static final int searchDeviceFailed = com.zalletia.R.string.searchDeviceFailed;
    public static final int sensorUnsupportedTip = com.zalletia.R.string.sensorUnsupportedTip;
    public static final int serial_empty = com.zalletia.R.string.serial_empty;
    public static final int server_error = com.zalletia.R.string.server_error;
    public static final int setFailed = com.zalletia.R.string.setFailed;
    public static final int setSuccess = com.zalletia.R.string.setSuccess;
    public static final int show_time_tip = com.zalletia.R.string.show_time_tip;
    public static final int single_button_name = com.zalletia.R.string.single_button_name;
    public static final int single_channel_name = com.zalletia.R.string.single_channel_name;
    public static final int single_channel_pro_name = com.zalletia.R.string.single_channel_pro_name;
    public static final int site_entrusted_tip = com.zalletia.R.string.site_entrusted_tip;
    public static final int smart_plug_name = com.zalletia.R.string.smart_plug_name;
    public static final int smoke_detector_name = com.zalletia.R.string.smoke_detector_name;
    /**
     * softApHint, softApHintDefault and softApHintDoorbell follow softApConnectHint. After
     * "softAp", 'C' (as 'c') sorts before 'H', and the plain softApHint precedes its longer
     * variants.
     */
    public static final int softApConnectHint = com.zalletia.R.string.softApConnectHint;
    public static final int softApHint = com.zalletia.R.string.softApHint;
    public static final int softApHintDefault = com.zalletia.R.string.softApHintDefault;
    public static final int softApHintDoorbell = com.zalletia.R.string.softApHintDoorbell;
    public static final int softApWifiMismatch = com.zalletia.R.string.softApWifiMismatch;
    public static final int switchDeviceTip = com.zalletia.R.string.switchDeviceTip;
    public static final int timeRangeTooShort = com.zalletia.R.string.timeRangeTooShort;
    /**
     * title_confirm sits between timeRangeTooShort and unbindMessage, because "ti" then 't'
     * against 'm' decides the order.
     */
    public static final int title_confirm = com.zalletia.R.string.title_confirm;
    public static final int unbindMessage = com.zalletia.R.string.unbindMessage;
    public static final int username_empty = com.zalletia.R.string.username_empty;
    public static final int username_invalid = com.zalletia.R.string.username_invalid;
    public static final int username_password_error = com.zalletia.R.string.username_password_error;
    public static final int wall_switch_name = com.zalletia.R.string.wall_switch_name;
    public static final int water_detector_name = com.zalletia.R.string.water_detector_name;
    public static final int wifiConnectDoneTip = com.zalletia.R.string.wifiConnectDoneTip;
    public static final int wifiConnectFailedTip = com.zalletia.R.string.wifiConnectFailedTip;
    public static final int wifiListFailedTip = com.zalletia.R.string.wifiListFailedTip;
    public static final int wifiNotConnected = com.zalletia.R.string.wifiNotConnected;
    /**
     * This is the last entry. Put a new named id at its alphabetical place, named exactly like its
     * R.string field. Nothing here depends on position, but the sorted order places a
     * near-duplicate name next to the existing one, where it is easy to notice.
     */
    public static final int win2pir_detector_name = com.zalletia.R.string.win2pir_detector_name;
}
