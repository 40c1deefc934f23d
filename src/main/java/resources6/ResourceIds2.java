/*
 * Gathers integer resource ids as public static final int fields in one final class, with no
 * methods and no instance state, so callers read them as ResourceIds2.fieldName. The first block
 * holds 429 literal values whose names join a letter to an optional digit suffix. The second block
 * copies its values from com.zalletia.R.layout and com.zalletia.R.id. No initializer reads another
 * field of this class, so declaration order has no effect on any value.
 */
package resources6;

/**
 * The class is final and has only the implicit constructor. An instance would carry no data, since
 * every field is static.
 */
public final class ResourceIds2 {

    /**
     * A static final int with a literal initializer is a compile-time constant, so javac copies
     * 2131558500 into each class that reads resourceId2_A instead of loading this field at run
     * time. A changed value here reaches a caller only once that caller is recompiled; a caller
     * built earlier keeps the old number.
     */
    public static final int resourceId2_A = 2131558500;

    /**
     * Values are ordered by suffix before letter: every bare name is below every name ending in 0,
     * and so on up to 7. Within one suffix the 26 lowercase names come first, then the 26
     * uppercase ones, each in alphabet order. For example, resourceId2_A0 (2131558586) is one
     * above resourceId2_z0 (2131558585), the top lowercase suffix-0 value.
     */
    public static final int resourceId2_A0 = 2131558586;

    /**
     * The 52 suffix-1 names form a run with no gaps. resourceId2_a1 is 2131558863, resourceId2_z1
     * is 25 higher at 2131558888, resourceId2_A1 is the next integer, 2131558889, and
     * resourceId2_Z1 ends the run at 2131558914. So any suffix-1 value can be found by counting: m
     * is 12 places after a, giving 2131558875 for resourceId2_m1.
     */
    public static final int resourceId2_A1 = 2131558889;

    /**
     * The suffix-2 run is consecutive except for one skipped integer. resourceId2_F2 is 2131558946
     * and resourceId2_G2 is 2131558948, so no field here holds 2131558947. Counting up from this
     * field's 2131558941 therefore works only as far as F; from G on, add one more.
     */
    public static final int resourceId2_A2 = 2131558941;

    /**
     * In the suffix-3 group the counting shortcut breaks twice. resourceId2_c3 jumps from
     * 2131558969 to 2131558971, and resourceId2_X3 jumps from 2131559017 to 2131559019. Read each
     * value from its own line rather than deriving it from a neighbour.
     */
    public static final int resourceId2_A3 = 2131558995;

    /**
     * Suffix 4 starts three above the last suffix-3 value: resourceId2_Z3 is 2131559021 and
     * resourceId2_a4 is 2131559024. Its lowercase half, 2131559024 to 2131559049, has no gaps. The
     * uppercase half has one gap, between resourceId2_T4 at 2131559069 and resourceId2_U4 at
     * 2131559072.
     */
    public static final int resourceId2_A4 = 2131559050;

    /**
     * Suffix-5 lowercase names sit close together, from 2131559078 to 2131559105. The uppercase
     * ones spread from 2131559108 here up to resourceId2_Z5 at 2131559348, so uppercase neighbours
     * can be far apart: resourceId2_B5 (2131559109) and resourceId2_C5 (2131559136) differ by 27.
     */
    public static final int resourceId2_A5 = 2131559108;

    /**
     * resourceId2_Z6, the highest suffix-6 value at 2131559793, is exactly one below
     * resourceId2_a7 at 2131559794. The ordering rule therefore carries straight on into the
     * suffix-7 group.
     */
    public static final int resourceId2_A6 = 2131559487;

    /**
     * Bare uppercase names run from resourceId2_A at 2131558500 to resourceId2_Z at 2131558546.
     * They are all above the bare lowercase names, whose top is resourceId2_z at 2131558497. Java
     * names are case-sensitive, so resourceId2_B here and resourceId2_b (2131558450) are separate
     * constants with unrelated values.
     */
    public static final int resourceId2_B = 2131558504;

    public static final int resourceId2_B0 = 2131558587;

    public static final int resourceId2_B1 = 2131558890;

    public static final int resourceId2_B2 = 2131558942;

    public static final int resourceId2_B3 = 2131558996;

    public static final int resourceId2_B4 = 2131559051;

    public static final int resourceId2_B5 = 2131559109;

    public static final int resourceId2_B6 = 2131559517;

    /**
     * Each uppercase letter has exactly eight fields: the bare name plus digits 0 to 6. There is
     * no resourceId2_C7, and no uppercase name with suffix 7 at all.
     */
    public static final int resourceId2_C = 2131558505;

    public static final int resourceId2_C0 = 2131558590;

    public static final int resourceId2_C1 = 2131558891;

    public static final int resourceId2_C2 = 2131558943;

    public static final int resourceId2_C3 = 2131558997;

    public static final int resourceId2_C4 = 2131559052;

    public static final int resourceId2_C5 = 2131559136;

    public static final int resourceId2_C6 = 2131559518;

    /**
     * Because the values rise strictly in the order given above, no two of the 429 literal fields
     * share a value. Being compile-time constants, any of them may serve as a case label in one
     * switch without a duplicate-label compile error.
     */
    public static final int resourceId2_D = 2131558507;

    public static final int resourceId2_D0 = 2131558591;

    public static final int resourceId2_D1 = 2131558892;

    public static final int resourceId2_D2 = 2131558944;

    public static final int resourceId2_D3 = 2131558998;

    public static final int resourceId2_D4 = 2131559053;

    public static final int resourceId2_D5 = 2131559141;

    public static final int resourceId2_D6 = 2131559519;

    /**
     * All literal values lie between 2131558449 (resourceId2_a) and 2131560342 (resourceId2_m7), a
     * span of 1893. They are all positive, and the difference between any two of them fits easily
     * in an int.
     */
    public static final int resourceId2_E = 2131558511;

    public static final int resourceId2_E0 = 2131558626;

    public static final int resourceId2_E1 = 2131558893;

    public static final int resourceId2_E2 = 2131558945;

    public static final int resourceId2_E3 = 2131558999;

    public static final int resourceId2_E4 = 2131559054;

    public static final int resourceId2_E5 = 2131559142;

    public static final int resourceId2_E6 = 2131559520;

    public static final int resourceId2_F = 2131558513;

    /**
     * Uppercase suffix-0 values spread widely. resourceId2_A0 through resourceId2_D0 fall between
     * 2131558586 and 2131558591. resourceId2_E0 is 2131558626, and this field is 153 higher at
     * 2131558779.
     */
    public static final int resourceId2_F0 = 2131558779;

    public static final int resourceId2_F1 = 2131558894;

    public static final int resourceId2_F2 = 2131558946;

    public static final int resourceId2_F3 = 2131559000;

    public static final int resourceId2_F4 = 2131559055;

    public static final int resourceId2_F5 = 2131559143;

    public static final int resourceId2_F6 = 2131559521;

    public static final int resourceId2_G = 2131558514;

    public static final int resourceId2_G0 = 2131558780;

    public static final int resourceId2_G1 = 2131558895;

    public static final int resourceId2_G2 = 2131558948;

    public static final int resourceId2_G3 = 2131559001;

    public static final int resourceId2_G4 = 2131559056;

    public static final int resourceId2_G5 = 2131559144;

    public static final int resourceId2_G6 = 2131559522;

    public static final int resourceId2_H = 2131558515;

    public static final int resourceId2_H0 = 2131558792;

    public static final int resourceId2_H1 = 2131558896;

    public static final int resourceId2_H2 = 2131558949;

    public static final int resourceId2_H3 = 2131559002;

    public static final int resourceId2_H4 = 2131559057;

    public static final int resourceId2_H5 = 2131559147;

    public static final int resourceId2_H6 = 2131559523;

    public static final int resourceId2_I = 2131558521;

    public static final int resourceId2_I0 = 2131558795;

    public static final int resourceId2_I1 = 2131558897;

    public static final int resourceId2_I2 = 2131558950;

    public static final int resourceId2_I3 = 2131559003;

    public static final int resourceId2_I4 = 2131559058;

    public static final int resourceId2_I5 = 2131559150;

    public static final int resourceId2_I6 = 2131559524;

    public static final int resourceId2_J = 2131558522;

    public static final int resourceId2_J0 = 2131558806;

    public static final int resourceId2_J1 = 2131558898;

    public static final int resourceId2_J2 = 2131558951;

    public static final int resourceId2_J3 = 2131559004;

    public static final int resourceId2_J4 = 2131559059;

    public static final int resourceId2_J5 = 2131559159;

    public static final int resourceId2_J6 = 2131559525;

    public static final int resourceId2_K = 2131558523;

    public static final int resourceId2_K0 = 2131558810;

    public static final int resourceId2_K1 = 2131558899;

    public static final int resourceId2_K2 = 2131558952;

    public static final int resourceId2_K3 = 2131559005;

    public static final int resourceId2_K4 = 2131559060;

    public static final int resourceId2_K5 = 2131559162;

    public static final int resourceId2_K6 = 2131559526;

    /**
     * Suffix-6 uppercase values step unevenly here as well. resourceId2_K6 is 2131559526, but
     * resourceId2_L6 is 2131559537, eleven higher, while A6 is 2131559487 and B6 is 2131559517.
     */
    public static final int resourceId2_L = 2131558524;

    public static final int resourceId2_L0 = 2131558848;

    public static final int resourceId2_L1 = 2131558900;

    public static final int resourceId2_L2 = 2131558953;

    public static final int resourceId2_L3 = 2131559006;

    public static final int resourceId2_L4 = 2131559061;

    public static final int resourceId2_L5 = 2131559169;

    public static final int resourceId2_L6 = 2131559537;

    public static final int resourceId2_M = 2131558526;

    public static final int resourceId2_M0 = 2131558849;

    public static final int resourceId2_M1 = 2131558901;

    public static final int resourceId2_M2 = 2131558954;

    public static final int resourceId2_M3 = 2131559007;

    public static final int resourceId2_M4 = 2131559062;

    public static final int resourceId2_M5 = 2131559173;

    public static final int resourceId2_M6 = 2131559539;

    public static final int resourceId2_N = 2131558528;

    public static final int resourceId2_N0 = 2131558850;

    public static final int resourceId2_N1 = 2131558902;

    public static final int resourceId2_N2 = 2131558955;

    public static final int resourceId2_N3 = 2131559008;

    public static final int resourceId2_N4 = 2131559063;

    public static final int resourceId2_N5 = 2131559177;

    public static final int resourceId2_N6 = 2131559543;

    public static final int resourceId2_O = 2131558529;

    public static final int resourceId2_O0 = 2131558851;

    public static final int resourceId2_O1 = 2131558903;

    public static final int resourceId2_O2 = 2131558956;

    public static final int resourceId2_O3 = 2131559009;

    public static final int resourceId2_O4 = 2131559064;

    public static final int resourceId2_O5 = 2131559179;

    public static final int resourceId2_O6 = 2131559549;

    public static final int resourceId2_P = 2131558534;

    public static final int resourceId2_P0 = 2131558852;

    public static final int resourceId2_P1 = 2131558904;

    public static final int resourceId2_P2 = 2131558957;

    public static final int resourceId2_P3 = 2131559010;

    public static final int resourceId2_P4 = 2131559065;

    /**
     * resourceId2_O5 is 2131559179 and this field jumps 113 higher to 2131559292, one of the
     * largest steps between uppercase neighbours in the suffix-5 group.
     */
    public static final int resourceId2_P5 = 2131559292;

    public static final int resourceId2_P6 = 2131559586;

    public static final int resourceId2_Q = 2131558536;

    public static final int resourceId2_Q0 = 2131558853;

    public static final int resourceId2_Q1 = 2131558905;

    public static final int resourceId2_Q2 = 2131558958;

    public static final int resourceId2_Q3 = 2131559011;

    public static final int resourceId2_Q4 = 2131559066;

    public static final int resourceId2_Q5 = 2131559307;

    public static final int resourceId2_Q6 = 2131559602;

    public static final int resourceId2_R = 2131558537;

    public static final int resourceId2_R0 = 2131558854;

    public static final int resourceId2_R1 = 2131558906;

    public static final int resourceId2_R2 = 2131558959;

    public static final int resourceId2_R3 = 2131559012;

    public static final int resourceId2_R4 = 2131559067;

    public static final int resourceId2_R5 = 2131559308;

    public static final int resourceId2_R6 = 2131559611;

    public static final int resourceId2_S = 2131558538;

    public static final int resourceId2_S0 = 2131558855;

    public static final int resourceId2_S1 = 2131558907;

    public static final int resourceId2_S2 = 2131558960;

    public static final int resourceId2_S3 = 2131559013;

    public static final int resourceId2_S4 = 2131559068;

    public static final int resourceId2_S5 = 2131559309;

    public static final int resourceId2_S6 = 2131559655;

    public static final int resourceId2_T = 2131558539;

    public static final int resourceId2_T0 = 2131558856;

    public static final int resourceId2_T1 = 2131558908;

    public static final int resourceId2_T2 = 2131558961;

    public static final int resourceId2_T3 = 2131559014;

    public static final int resourceId2_T4 = 2131559069;

    public static final int resourceId2_T5 = 2131559314;

    public static final int resourceId2_T6 = 2131559656;

    public static final int resourceId2_U = 2131558540;

    public static final int resourceId2_U0 = 2131558857;

    public static final int resourceId2_U1 = 2131558909;

    public static final int resourceId2_U2 = 2131558962;

    public static final int resourceId2_U3 = 2131559015;

    public static final int resourceId2_U4 = 2131559072;

    public static final int resourceId2_U5 = 2131559323;

    public static final int resourceId2_U6 = 2131559657;

    public static final int resourceId2_V = 2131558541;

    public static final int resourceId2_V0 = 2131558858;

    public static final int resourceId2_V1 = 2131558910;

    public static final int resourceId2_V2 = 2131558963;

    public static final int resourceId2_V3 = 2131559016;

    public static final int resourceId2_V4 = 2131559073;

    public static final int resourceId2_V5 = 2131559324;

    public static final int resourceId2_V6 = 2131559658;

    public static final int resourceId2_W = 2131558542;

    public static final int resourceId2_W0 = 2131558859;

    public static final int resourceId2_W1 = 2131558911;

    public static final int resourceId2_W2 = 2131558964;

    public static final int resourceId2_W3 = 2131559017;

    public static final int resourceId2_W4 = 2131559074;

    public static final int resourceId2_W5 = 2131559325;

    public static final int resourceId2_W6 = 2131559659;

    public static final int resourceId2_X = 2131558543;

    public static final int resourceId2_X0 = 2131558860;

    public static final int resourceId2_X1 = 2131558912;

    public static final int resourceId2_X2 = 2131558965;

    public static final int resourceId2_X3 = 2131559019;

    public static final int resourceId2_X4 = 2131559075;

    public static final int resourceId2_X5 = 2131559327;

    public static final int resourceId2_X6 = 2131559733;

    public static final int resourceId2_Y = 2131558545;

    public static final int resourceId2_Y0 = 2131558861;

    public static final int resourceId2_Y1 = 2131558913;

    public static final int resourceId2_Y2 = 2131558966;

    public static final int resourceId2_Y3 = 2131559020;

    public static final int resourceId2_Y4 = 2131559076;

    public static final int resourceId2_Y5 = 2131559331;

    public static final int resourceId2_Y6 = 2131559777;

    public static final int resourceId2_Z = 2131558546;

    public static final int resourceId2_Z0 = 2131558862;

    public static final int resourceId2_Z1 = 2131558914;

    public static final int resourceId2_Z2 = 2131558967;

    public static final int resourceId2_Z3 = 2131559021;

    public static final int resourceId2_Z4 = 2131559077;

    public static final int resourceId2_Z5 = 2131559348;

    public static final int resourceId2_Z6 = 2131559793;

    /**
     * Bare lowercase values are not contiguous. resourceId2_a, b and c are 2131558449 to
     * 2131558451, then resourceId2_d is 2131558453 and resourceId2_e jumps to 2131558465. This
     * field holds the smallest value of the whole literal block.
     */
    public static final int resourceId2_a = 2131558449;

    /**
     * The 26 lowercase suffix-0 names use 26 of the 39 integers from 2131558547 here to 2131558585
     * at resourceId2_z0. The first already skips one: resourceId2_b0 is 2131558548 and
     * resourceId2_c0 is 2131558550.
     */
    public static final int resourceId2_a0 = 2131558547;

    public static final int resourceId2_a1 = 2131558863;

    public static final int resourceId2_a2 = 2131558915;

    public static final int resourceId2_a3 = 2131558968;

    public static final int resourceId2_a4 = 2131559024;

    public static final int resourceId2_a5 = 2131559078;

    public static final int resourceId2_a6 = 2131559357;

    /**
     * Only lowercase a to m carry a suffix-7 field, 13 in all. They run from 2131559794 here up to
     * resourceId2_m7 at 2131560342, the largest literal in the class.
     */
    public static final int resourceId2_a7 = 2131559794;

    public static final int resourceId2_b = 2131558450;

    public static final int resourceId2_b0 = 2131558548;

    public static final int resourceId2_b1 = 2131558864;

    public static final int resourceId2_b2 = 2131558916;

    public static final int resourceId2_b3 = 2131558969;

    public static final int resourceId2_b4 = 2131559025;

    public static final int resourceId2_b5 = 2131559079;

    public static final int resourceId2_b6 = 2131559358;

    public static final int resourceId2_b7 = 2131559795;

    public static final int resourceId2_c = 2131558451;

    public static final int resourceId2_c0 = 2131558550;

    public static final int resourceId2_c1 = 2131558865;

    public static final int resourceId2_c2 = 2131558917;

    public static final int resourceId2_c3 = 2131558971;

    public static final int resourceId2_c4 = 2131559026;

    public static final int resourceId2_c5 = 2131559080;

    public static final int resourceId2_c6 = 2131559359;

    public static final int resourceId2_c7 = 2131559860;

    public static final int resourceId2_d = 2131558453;

    public static final int resourceId2_d0 = 2131558551;

    public static final int resourceId2_d1 = 2131558866;

    public static final int resourceId2_d2 = 2131558918;

    public static final int resourceId2_d3 = 2131558972;

    public static final int resourceId2_d4 = 2131559027;

    public static final int resourceId2_d5 = 2131559081;

    public static final int resourceId2_d6 = 2131559361;

    /**
     * Suffix-7 steps are uneven and can be large. resourceId2_c7 is 2131559860 and this one is 135
     * higher, so neighbouring names say little about the distance between their values.
     */
    public static final int resourceId2_d7 = 2131559995;

    public static final int resourceId2_e = 2131558465;

    public static final int resourceId2_e0 = 2131558552;

    public static final int resourceId2_e1 = 2131558867;

    public static final int resourceId2_e2 = 2131558919;

    public static final int resourceId2_e3 = 2131558973;

    public static final int resourceId2_e4 = 2131559028;

    public static final int resourceId2_e5 = 2131559082;

    public static final int resourceId2_e6 = 2131559362;

    public static final int resourceId2_e7 = 2131560036;

    public static final int resourceId2_f = 2131558466;

    public static final int resourceId2_f0 = 2131558553;

    public static final int resourceId2_f1 = 2131558868;

    public static final int resourceId2_f2 = 2131558920;

    public static final int resourceId2_f3 = 2131558974;

    public static final int resourceId2_f4 = 2131559029;

    public static final int resourceId2_f5 = 2131559083;

    public static final int resourceId2_f6 = 2131559364;

    public static final int resourceId2_f7 = 2131560071;

    public static final int resourceId2_g = 2131558467;

    public static final int resourceId2_g0 = 2131558554;

    public static final int resourceId2_g1 = 2131558869;

    public static final int resourceId2_g2 = 2131558921;

    public static final int resourceId2_g3 = 2131558975;

    public static final int resourceId2_g4 = 2131559030;

    public static final int resourceId2_g5 = 2131559084;

    public static final int resourceId2_g6 = 2131559367;

    public static final int resourceId2_g7 = 2131560081;

    public static final int resourceId2_h = 2131558469;

    public static final int resourceId2_h0 = 2131558555;

    public static final int resourceId2_h1 = 2131558870;

    public static final int resourceId2_h2 = 2131558922;

    public static final int resourceId2_h3 = 2131558976;

    public static final int resourceId2_h4 = 2131559031;

    public static final int resourceId2_h5 = 2131559086;

    public static final int resourceId2_h6 = 2131559374;

    public static final int resourceId2_h7 = 2131560082;

    public static final int resourceId2_i = 2131558474;

    public static final int resourceId2_i0 = 2131558556;

    public static final int resourceId2_i1 = 2131558871;

    public static final int resourceId2_i2 = 2131558923;

    public static final int resourceId2_i3 = 2131558977;

    public static final int resourceId2_i4 = 2131559032;

    public static final int resourceId2_i5 = 2131559088;

    public static final int resourceId2_i6 = 2131559385;

    public static final int resourceId2_i7 = 2131560284;

    public static final int resourceId2_j = 2131558475;

    public static final int resourceId2_j0 = 2131558557;

    public static final int resourceId2_j1 = 2131558872;

    public static final int resourceId2_j2 = 2131558924;

    public static final int resourceId2_j3 = 2131558978;

    public static final int resourceId2_j4 = 2131559033;

    public static final int resourceId2_j5 = 2131559089;

    public static final int resourceId2_j6 = 2131559386;

    public static final int resourceId2_j7 = 2131560289;

    public static final int resourceId2_k = 2131558477;

    public static final int resourceId2_k0 = 2131558558;

    public static final int resourceId2_k1 = 2131558873;

    public static final int resourceId2_k2 = 2131558925;

    public static final int resourceId2_k3 = 2131558979;

    public static final int resourceId2_k4 = 2131559034;

    public static final int resourceId2_k5 = 2131559090;

    public static final int resourceId2_k6 = 2131559387;

    public static final int resourceId2_k7 = 2131560338;

    public static final int resourceId2_l = 2131558479;

    public static final int resourceId2_l0 = 2131558561;

    public static final int resourceId2_l1 = 2131558874;

    public static final int resourceId2_l2 = 2131558926;

    public static final int resourceId2_l3 = 2131558980;

    public static final int resourceId2_l4 = 2131559035;

    public static final int resourceId2_l5 = 2131559091;

    public static final int resourceId2_l6 = 2131559410;

    public static final int resourceId2_l7 = 2131560341;

    public static final int resourceId2_m = 2131558480;

    public static final int resourceId2_m0 = 2131558562;

    public static final int resourceId2_m1 = 2131558875;

    public static final int resourceId2_m2 = 2131558927;

    public static final int resourceId2_m3 = 2131558981;

    public static final int resourceId2_m4 = 2131559036;

    public static final int resourceId2_m5 = 2131559092;

    public static final int resourceId2_m6 = 2131559411;

    public static final int resourceId2_m7 = 2131560342;

    /**
     * From n onward the lowercase letters stop at suffix 6, as the uppercase ones do.
     * resourceId2_n6 at 2131559412 is the last field for n.
     */
    public static final int resourceId2_n = 2131558481;

    public static final int resourceId2_n0 = 2131558563;

    public static final int resourceId2_n1 = 2131558876;

    public static final int resourceId2_n2 = 2131558928;

    public static final int resourceId2_n3 = 2131558982;

    public static final int resourceId2_n4 = 2131559037;

    public static final int resourceId2_n5 = 2131559093;

    public static final int resourceId2_n6 = 2131559412;

    public static final int resourceId2_o = 2131558482;

    public static final int resourceId2_o0 = 2131558564;

    public static final int resourceId2_o1 = 2131558877;

    public static final int resourceId2_o2 = 2131558929;

    public static final int resourceId2_o3 = 2131558983;

    public static final int resourceId2_o4 = 2131559038;

    public static final int resourceId2_o5 = 2131559094;

    public static final int resourceId2_o6 = 2131559413;

    public static final int resourceId2_p = 2131558484;

    public static final int resourceId2_p0 = 2131558567;

    public static final int resourceId2_p1 = 2131558878;

    public static final int resourceId2_p2 = 2131558930;

    public static final int resourceId2_p3 = 2131558984;

    public static final int resourceId2_p4 = 2131559039;

    public static final int resourceId2_p5 = 2131559095;

    public static final int resourceId2_p6 = 2131559433;

    public static final int resourceId2_q = 2131558485;

    public static final int resourceId2_q0 = 2131558568;

    public static final int resourceId2_q1 = 2131558879;

    public static final int resourceId2_q2 = 2131558931;

    public static final int resourceId2_q3 = 2131558985;

    public static final int resourceId2_q4 = 2131559040;

    public static final int resourceId2_q5 = 2131559096;

    public static final int resourceId2_q6 = 2131559434;

    public static final int resourceId2_r = 2131558486;

    public static final int resourceId2_r0 = 2131558571;

    public static final int resourceId2_r1 = 2131558880;

    public static final int resourceId2_r2 = 2131558932;

    public static final int resourceId2_r3 = 2131558986;

    public static final int resourceId2_r4 = 2131559041;

    public static final int resourceId2_r5 = 2131559097;

    public static final int resourceId2_r6 = 2131559436;

    public static final int resourceId2_s = 2131558487;

    public static final int resourceId2_s0 = 2131558573;

    public static final int resourceId2_s1 = 2131558881;

    public static final int resourceId2_s2 = 2131558933;

    public static final int resourceId2_s3 = 2131558987;

    public static final int resourceId2_s4 = 2131559042;

    public static final int resourceId2_s5 = 2131559098;

    public static final int resourceId2_s6 = 2131559438;

    public static final int resourceId2_t = 2131558488;

    public static final int resourceId2_t0 = 2131558574;

    public static final int resourceId2_t1 = 2131558882;

    public static final int resourceId2_t2 = 2131558934;

    public static final int resourceId2_t3 = 2131558988;

    public static final int resourceId2_t4 = 2131559043;

    public static final int resourceId2_t5 = 2131559099;

    public static final int resourceId2_t6 = 2131559444;

    public static final int resourceId2_u = 2131558489;

    public static final int resourceId2_u0 = 2131558578;

    public static final int resourceId2_u1 = 2131558883;

    public static final int resourceId2_u2 = 2131558935;

    public static final int resourceId2_u3 = 2131558989;

    public static final int resourceId2_u4 = 2131559044;

    public static final int resourceId2_u5 = 2131559100;

    public static final int resourceId2_u6 = 2131559445;

    public static final int resourceId2_v = 2131558490;

    public static final int resourceId2_v0 = 2131558580;

    public static final int resourceId2_v1 = 2131558884;

    public static final int resourceId2_v2 = 2131558936;

    public static final int resourceId2_v3 = 2131558990;

    public static final int resourceId2_v4 = 2131559045;

    public static final int resourceId2_v5 = 2131559101;

    public static final int resourceId2_v6 = 2131559453;

    public static final int resourceId2_w = 2131558492;

    public static final int resourceId2_w0 = 2131558582;

    public static final int resourceId2_w1 = 2131558885;

    public static final int resourceId2_w2 = 2131558937;

    public static final int resourceId2_w3 = 2131558991;

    public static final int resourceId2_w4 = 2131559046;

    public static final int resourceId2_w5 = 2131559102;

    public static final int resourceId2_w6 = 2131559454;

    public static final int resourceId2_x = 2131558493;

    public static final int resourceId2_x0 = 2131558583;

    public static final int resourceId2_x1 = 2131558886;

    public static final int resourceId2_x2 = 2131558938;

    public static final int resourceId2_x3 = 2131558992;

    public static final int resourceId2_x4 = 2131559047;

    public static final int resourceId2_x5 = 2131559103;

    public static final int resourceId2_x6 = 2131559456;

    public static final int resourceId2_y = 2131558495;

    public static final int resourceId2_y0 = 2131558584;

    public static final int resourceId2_y1 = 2131558887;

    public static final int resourceId2_y2 = 2131558939;

    public static final int resourceId2_y3 = 2131558993;

    public static final int resourceId2_y4 = 2131559048;

    public static final int resourceId2_y5 = 2131559104;

    public static final int resourceId2_y6 = 2131559466;

    /**
     * resourceId2_z, at 2131558497, is the top of the bare lowercase names and three below
     * resourceId2_A at 2131558500. No field holds 2131558498 or 2131558499.
     */
    public static final int resourceId2_z = 2131558497;

    public static final int resourceId2_z0 = 2131558585;

    public static final int resourceId2_z1 = 2131558888;

    public static final int resourceId2_z2 = 2131558940;

    public static final int resourceId2_z3 = 2131558994;

    public static final int resourceId2_z4 = 2131559049;

    public static final int resourceId2_z5 = 2131559105;

    /**
     * This is the last literal field in source order but not the largest value, because the block
     * is laid out by name rather than by number. To find a value's neighbours, trace the
     * suffix-then-case order across the letter blocks.
     */
    public static final int resourceId2_z6 = 2131559483;

    // Ids that callers use by name, from the app's R.
    public static final int activity_about_db_config = com.zalletia.R.layout.activity_about_db_config;
    /**
     * Unlike the literal block, these initializers read com.zalletia.R, so a renumbering in R
     * reaches this class when it is compiled again, and no number needs editing here. Field names
     * mostly repeat the R entry name, but some are rewritten in camel case, as activityAlarmMotion
     * for R.layout.activity_alarm_motion. Search by the R name when tracing a layout back to its
     * field.
     */
    public static final int activity_access_control_open_record = com.zalletia.R.layout.activity_access_control_open_record;
    public static final int activity_add_contact_name = com.zalletia.R.layout.activity_add_contact_name;
    public static final int activity_add_wired_alarm_device = com.zalletia.R.layout.activity_add_wired_alarm_device;
    public static final int activity_alarm_box_config_period = com.zalletia.R.layout.activity_alarm_box_config_period;
    public static final int activity_alarm_box_config_period_setting = com.zalletia.R.layout.activity_alarm_box_config_period_setting;
    public static final int activity_alarm_device_list = com.zalletia.R.layout.activity_alarm_device_list;
    public static final int activity_alarm_ipc_outline = com.zalletia.R.layout.activity_alarm_ipc_outline;
    public static final int activity_alarm_ipc_outside = com.zalletia.R.layout.activity_alarm_ipc_outside;
    public static final int activity_alarmsettings_area = com.zalletia.R.layout.activity_alarmsettings_area;
    public static final int activity_asc_home = com.zalletia.R.layout.activity_asc_home;
    public static final int activity_batch_share_result = com.zalletia.R.layout.activity_batch_share_result;
    public static final int activity_bell_config = com.zalletia.R.layout.activity_bell_config;
    public static final int activity_blind_detect_config = com.zalletia.R.layout.activity_blind_detect_config;
    public static final int activity_blue_card_register_code = com.zalletia.R.layout.activity_blue_card_register_code;
    public static final int activity_capture = com.zalletia.R.layout.activity_capture;
    public static final int activity_channel_config = com.zalletia.R.layout.activity_channel_config;
    /**
     * This field and activityCloudDeviceEdit further down both read
     * R.layout.activity_cloud_device_edit, so they always hold the same value. Changing one
     * initializer and not the other would let the two drift apart.
     */
    public static final int activity_cloud_device_edit = com.zalletia.R.layout.activity_cloud_device_edit;
    public static final int activity_cloud_device_modify_pwd = com.zalletia.R.layout.activity_cloud_device_modify_pwd;
    public static final int activity_cloud_device_name = com.zalletia.R.layout.activity_cloud_device_name;
    public static final int activity_cloud_upgrade = com.zalletia.R.layout.activity_cloud_upgrade;
    public static final int activity_cloud_upgrade_latest = com.zalletia.R.layout.activity_cloud_upgrade_latest;
    public static final int activity_cloud_upgrade_v2 = com.zalletia.R.layout.activity_cloud_upgrade_v2;
    public static final int activity_custom_light_strip_schedule = com.zalletia.R.layout.activity_custom_light_strip_schedule;
    public static final int activity_custom_ring_config = com.zalletia.R.layout.activity_custom_ring_config;
    public static final int activity_custom_ring_record = com.zalletia.R.layout.activity_custom_ring_record;
    public static final int activity_date_setting = com.zalletia.R.layout.activity_date_setting;
    public static final int activity_ddns_config = com.zalletia.R.layout.activity_ddns_config;
    public static final int activity_defence_setting_v2 = com.zalletia.R.layout.activity_defence_setting_v2;
    public static final int activity_delay_setting = com.zalletia.R.layout.activity_delay_setting;
    public static final int activity_detect_setting = com.zalletia.R.layout.activity_detect_setting;
    public static final int activity_detect_show = com.zalletia.R.layout.activity_detect_show;
    public static final int activity_detect_time_setting = com.zalletia.R.layout.activity_detect_time_setting;
    public static final int activity_detection_sensitivity = com.zalletia.R.layout.activity_detection_sensitivity;
    public static final int activity_device_about_door_bell = com.zalletia.R.layout.activity_device_about_door_bell;
    public static final int activity_device_about_ring = com.zalletia.R.layout.activity_device_about_ring;
    public static final int activity_device_about_ring_tone = com.zalletia.R.layout.activity_device_about_ring_tone;
    public static final int activity_device_add_share = com.zalletia.R.layout.activity_device_add_share;
    public static final int activity_device_alarm_setting = com.zalletia.R.layout.activity_device_alarm_setting;
    public static final int activity_device_alarm_sound_list = com.zalletia.R.layout.activity_device_alarm_sound_list;
    public static final int activity_device_channel_list = com.zalletia.R.layout.activity_device_channel_list;
    public static final int activity_device_detail = com.zalletia.R.layout.activity_device_detail;
    public static final int activity_device_function_more = com.zalletia.R.layout.activity_device_function_more;
    public static final int activity_device_label = com.zalletia.R.layout.activity_device_label;
    public static final int activity_device_logcat_detail = com.zalletia.R.layout.activity_device_logcat_detail;
    public static final int activity_device_nvr_ip_edit = com.zalletia.R.layout.activity_device_nvr_ip_edit;
    public static final int activity_device_nvr_ip_setting = com.zalletia.R.layout.activity_device_nvr_ip_setting;
    public static final int activity_device_share_list = com.zalletia.R.layout.activity_device_share_list;
    public static final int activity_device_talk = com.zalletia.R.layout.activity_device_talk;
    public static final int activity_device_wifi_config_list = com.zalletia.R.layout.activity_device_wifi_config_list;
    public static final int activity_device_wifi_info = com.zalletia.R.layout.activity_device_wifi_info;
    public static final int activity_device_wifi_pwd = com.zalletia.R.layout.activity_device_wifi_pwd;
    public static final int activity_device_wifi_pwd_wait = com.zalletia.R.layout.activity_device_wifi_pwd_wait;
    public static final int activity_disk_state = com.zalletia.R.layout.activity_disk_state;
    public static final int activity_door_device_detail = com.zalletia.R.layout.activity_door_device_detail;
    public static final int activity_door_quick_response = com.zalletia.R.layout.activity_door_quick_response;
    public static final int activity_doorbell_config_about = com.zalletia.R.layout.activity_doorbell_config_about;
    public static final int activity_encryption_password = com.zalletia.R.layout.activity_encryption_password;
    public static final int activity_force_upgrade = com.zalletia.R.layout.activity_force_upgrade;
    public static final int activity_gateway = com.zalletia.R.layout.activity_gateway;
    public static final int activity_generate_devicecard = com.zalletia.R.layout.activity_generate_devicecard;
    public static final int activity_home_device_share = com.zalletia.R.layout.activity_home_device_share;
    public static final int activity_intrusion_detect_layout = com.zalletia.R.layout.activity_intrusion_detect_layout;
    public static final int activity_leave_word = com.zalletia.R.layout.activity_leave_word;
    public static final int activity_modify_area_config = com.zalletia.R.layout.activity_modify_area_config;
    public static final int activity_modify_area_name = com.zalletia.R.layout.activity_modify_area_name;
    public static final int activity_modify_channel_name = com.zalletia.R.layout.activity_modify_channel_name;
    public static final int activity_modify_pgm_config = com.zalletia.R.layout.activity_modify_pgm_config;
    public static final int activity_modify_zone_config = com.zalletia.R.layout.activity_modify_zone_config;
    public static final int activity_modify_zone_name = com.zalletia.R.layout.activity_modify_zone_name;
    public static final int activity_motion_detect_config = com.zalletia.R.layout.activity_motion_detect_config;
    public static final int activity_msg_receive = com.zalletia.R.layout.activity_msg_receive;
    public static final int activity_multi_deposit = com.zalletia.R.layout.activity_multi_deposit;
    public static final int activity_network_setting_layout = com.zalletia.R.layout.activity_network_setting_layout;
    public static final int activity_night_light = com.zalletia.R.layout.activity_night_light;
    public static final int activity_open_detect_time = com.zalletia.R.layout.activity_open_detect_time;
    public static final int activity_record_plan_config = com.zalletia.R.layout.activity_record_plan_config;
    public static final int activity_record_plan_setting = com.zalletia.R.layout.activity_record_plan_setting;
    public static final int activity_schedule_time_list = com.zalletia.R.layout.activity_schedule_time_list;
    public static final int activity_sensor_setting = com.zalletia.R.layout.activity_sensor_setting;
    public static final int activity_shared_user_info_layout = com.zalletia.R.layout.activity_shared_user_info_layout;
    public static final int activity_siren_config = com.zalletia.R.layout.activity_siren_config;
    public static final int activity_solar_system = com.zalletia.R.layout.activity_solar_system;
    public static final int activity_solar_system_detail = com.zalletia.R.layout.activity_solar_system_detail;
    public static final int activity_solar_system_setting = com.zalletia.R.layout.activity_solar_system_setting;
    public static final int activity_subscribe_1level = com.zalletia.R.layout.activity_subscribe_1level;
    public static final int activity_subscribe_2level = com.zalletia.R.layout.activity_subscribe_2level;
    public static final int activity_subscribe_spinner = com.zalletia.R.layout.activity_subscribe_spinner;
    public static final int activity_switch_site = com.zalletia.R.layout.activity_switch_site;
    public static final int activity_synchronize_local_help = com.zalletia.R.layout.activity_synchronize_local_help;
    public static final int activity_tele_config_list = com.zalletia.R.layout.activity_tele_config_list;
    public static final int activity_upnp_config = com.zalletia.R.layout.activity_upnp_config;
    public static final int activity_video_encryption_v2 = com.zalletia.R.layout.activity_video_encryption_v2;
    public static final int activity_whitelight_config = com.zalletia.R.layout.activity_whitelight_config;
    public static final int activity_whitelight_value = com.zalletia.R.layout.activity_whitelight_value;
    public static final int activity_wired_common = com.zalletia.R.layout.activity_wired_common;
    public static final int activity_wired_preview = com.zalletia.R.layout.activity_wired_preview;
    public static final int activity_zones_about = com.zalletia.R.layout.activity_zones_about;
    /**
     * The camel-case activity names cover layouts that have no snake-case field above. The one
     * exception is activityCloudDeviceEdit, which aliases activity_cloud_device_edit.
     */
    public static final int activityAlarmMotion = com.zalletia.R.layout.activity_alarm_motion;
    public static final int activityAwakeTimeIntervalSetting = com.zalletia.R.layout.activity_awake_time_interval_setting;
    public static final int activityCloudDeviceEdit = com.zalletia.R.layout.activity_cloud_device_edit;
    public static final int activityDeviceLanguage = com.zalletia.R.layout.activity_device_language;
    public static final int activityMessageReceiveSetting = com.zalletia.R.layout.activity_message_receive_setting;
    public static final int activityPrivacyMode = com.zalletia.R.layout.activity_privacy_mode;
    public static final int activityScheduleTimeSetting = com.zalletia.R.layout.activity_schedule_time_setting;
    public static final int activitySearch = com.zalletia.R.layout.activity_search;
    public static final int activitySharedDeviceList = com.zalletia.R.layout.activity_shared_device_list;
    public static final int activitySirenAndWhiteLight = com.zalletia.R.layout.activity_siren_and_white_light;
    public static final int activitySoundSpinner = com.zalletia.R.layout.activity_sound_spinner;
    public static final int activityWeekDetectTimeList = com.zalletia.R.layout.activity_week_detect_time_list;
    public static final int adapter_about_item = com.zalletia.R.layout.adapter_about_item;
    /**
     * add_device_layout is read from R.id, not R.layout, although its name ends in layout. The
     * same holds for device_list, normal_content, the three open_record fields, search_cancel,
     * search_entry, search_input, search_layout and the three title fields. Check each initializer
     * before handing a field to code that expects one kind of resource.
     */
    public static final int add_device_layout = com.zalletia.R.id.add_device_layout;
    public static final int alarmbox_loading_text = com.zalletia.R.layout.alarmbox_loading_text;
    public static final int alarmBoxDetail = com.zalletia.R.layout.alarm_box_detail;
    public static final int ani_progress = com.zalletia.R.layout.ani_progress;
    public static final int arcAlarmPartItem = com.zalletia.R.layout.arc_alarm_part_item;
    public static final int asc_door_list_item = com.zalletia.R.layout.asc_door_list_item;
    public static final int blueCardItem = com.zalletia.R.layout.blue_card_item;
    public static final int blueCardMorePopup = com.zalletia.R.layout.blue_card_more_popup;
    public static final int boxModeSettingLayout = com.zalletia.R.layout.box_mode_setting_layout;
    public static final int channel_list_item = com.zalletia.R.layout.channel_list_item;
    /**
     * common_spinner_item, spinner_item and activity_subscribe_spinner each read a different
     * R.layout entry. A change to one does not affect the others.
     */
    public static final int common_spinner_item = com.zalletia.R.layout.common_spinner_item;
    public static final int contactNameItemLayout = com.zalletia.R.layout.contact_name_item_layout;
    public static final int contactNameListLayout = com.zalletia.R.layout.contact_name_list_layout;
    public static final int dev_defence_setting = com.zalletia.R.layout.dev_defence_setting;
    public static final int dev_fragment_alarmbox_security = com.zalletia.R.layout.dev_fragment_alarmbox_security;
    public static final int dev_manage_empty = com.zalletia.R.layout.dev_manage_empty;
    public static final int dev_secrity_item = com.zalletia.R.layout.dev_secrity_item;
    public static final int device_cloud_arc = com.zalletia.R.layout.device_cloud_arc;
    public static final int device_item_device_list_detail = com.zalletia.R.layout.device_item_device_list_detail;
    /**
     * device_list comes from R.id, while device_list_activivty just below comes from R.layout. The
     * shared prefix does not link the two, and an R.id value does not stand in for a layout.
     */
    public static final int device_list = com.zalletia.R.id.device_list;
    public static final int device_list_activivty = com.zalletia.R.layout.device_list_activivty;
    public static final int device_module_device_work_mode = com.zalletia.R.layout.device_module_device_work_mode;
    public static final int device_module_event_work_mode_setting = com.zalletia.R.layout.device_module_event_work_mode_setting;
    public static final int device_module_fill_light_setting = com.zalletia.R.layout.device_module_fill_light_setting;
    /**
     * layout_device_module_multiple_channel_union_setting, further down, reads this same R.layout
     * entry. The two fields are therefore equal, and the extra layout_ prefix exists only in that
     * field's name.
     */
    public static final int device_module_multiple_channel_union_setting = com.zalletia.R.layout.device_module_multiple_channel_union_setting;
    public static final int device_module_occlusion_setting = com.zalletia.R.layout.device_module_occlusion_setting;
    public static final int device_module_wide_dynamic_setting = com.zalletia.R.layout.device_module_wide_dynamic_setting;
    public static final int device_resolution_config_activity = com.zalletia.R.layout.device_resolution_config_activity;
    public static final int deviceAttributeInfoLayout = com.zalletia.R.layout.device_attribute_info_layout;
    public static final int deviceExportLayout = com.zalletia.R.layout.device_export_layout;
    public static final int devmgr_activity_device_deposit_list = com.zalletia.R.layout.devmgr_activity_device_deposit_list;
    public static final int devmgr_item_company = com.zalletia.R.layout.devmgr_item_company;
    public static final int dialog_confirm = com.zalletia.R.layout.dialog_confirm;
    public static final int dialog_confirm_cancel = com.zalletia.R.layout.dialog_confirm_cancel;
    public static final int dialog_device_offline = com.zalletia.R.layout.dialog_device_offline;
    public static final int dialog_device_remove = com.zalletia.R.layout.dialog_device_remove;
    public static final int dialog_edit_shared_user_name = com.zalletia.R.layout.dialog_edit_shared_user_name;
    public static final int dialog_modify_blue_card_name = com.zalletia.R.layout.dialog_modify_blue_card_name;
    public static final int dialog_modify_nick = com.zalletia.R.layout.dialog_modify_nick;
    public static final int dialog_sim_card_signal = com.zalletia.R.layout.dialog_sim_card_signal;
    public static final int dialog_single_button = com.zalletia.R.layout.dialog_single_button;
    public static final int dialog_subscribe_channel = com.zalletia.R.layout.dialog_subscribe_channel;
    public static final int dialogAlert = com.zalletia.R.layout.dialog_alert;
    public static final int dialogPasswordInput = com.zalletia.R.layout.dialog_password_input;
    public static final int dialogUserImprovementPlan = com.zalletia.R.layout.dialog_user_improvement_plan;
    public static final int diskItemLayout = com.zalletia.R.layout.disk_item_layout;
    public static final int diskStateLayout = com.zalletia.R.layout.disk_state_layout;
    public static final int dmss_home_over = com.zalletia.R.layout.dmss_home_over;
    public static final int dmss_popup_device_menu = com.zalletia.R.layout.dmss_popup_device_menu;
    public static final int dmss_popup_first_guidance = com.zalletia.R.layout.dmss_popup_first_guidance;
    public static final int dmss_popup_menu_add3 = com.zalletia.R.layout.dmss_popup_menu_add3;
    public static final int dssdk_activity_brightness = com.zalletia.R.layout.dssdk_activity_brightness;
    public static final int dssdk_activity_mtu_setting = com.zalletia.R.layout.dssdk_activity_mtu_setting;
    public static final int dual_eye_device = com.zalletia.R.layout.dual_eye_device;
    /**
     * E0 is a separate field from resourceId2_E0 (2131558626). It takes its value from R.layout,
     * so nothing makes the two equal.
     */
    public static final int E0 = com.zalletia.R.layout.e0;
    public static final int e3 = com.zalletia.R.layout.e3;
    public static final int e7 = com.zalletia.R.layout.e7;
    public static final int editDialog = com.zalletia.R.layout.edit_dialog;
    public static final int encrypt_activity_pir_configure = com.zalletia.R.layout.encrypt_activity_pir_configure;
    public static final int encrypt_activity_pir_ring = com.zalletia.R.layout.encrypt_activity_pir_ring;
    public static final int fragment_access_control = com.zalletia.R.layout.fragment_access_control;
    public static final int fragment_alarm_box = com.zalletia.R.layout.fragment_alarm_box;
    public static final int fragment_asc_door = com.zalletia.R.layout.fragment_asc_door;
    public static final int fragment_box_mode = com.zalletia.R.layout.fragment_box_mode;
    public static final int fragment_box_mode_change = com.zalletia.R.layout.fragment_box_mode_change;
    public static final int fragment_change_doorbell_sound = com.zalletia.R.layout.fragment_change_doorbell_sound;
    public static final int fragment_change_third_about = com.zalletia.R.layout.fragment_change_third_about;
    public static final int fragment_cloud_access_control = com.zalletia.R.layout.fragment_cloud_access_control;
    public static final int fragment_defence_setting = com.zalletia.R.layout.fragment_defence_setting;
    public static final int fragment_device_show_list = com.zalletia.R.layout.fragment_device_show_list;
    public static final int fragment_device_synchronize = com.zalletia.R.layout.fragment_device_synchronize;
    public static final int fragment_encryption_forget_password = com.zalletia.R.layout.fragment_encryption_forget_password;
    public static final int fragment_encryption_modify_password = com.zalletia.R.layout.fragment_encryption_modify_password;
    public static final int fragment_pgm = com.zalletia.R.layout.fragment_pgm;
    public static final int fragment_reset_password_v2 = com.zalletia.R.layout.fragment_reset_password_v2;
    public static final int fragment_searchlight_duration_selector = com.zalletia.R.layout.fragment_searchlight_duration_selector;
    public static final int fragment_searchlight_setting = com.zalletia.R.layout.fragment_searchlight_setting;
    public static final int fragment_web_acs_open_record = com.zalletia.R.layout.fragment_web_acs_open_record;
    public static final int image_device_cloud_asc = com.zalletia.R.layout.image_device_cloud_asc;
    public static final int image_device_cloud_asc_blue_card = com.zalletia.R.layout.image_device_cloud_asc_blue_card;
    public static final int image_device_cloud_door_access = com.zalletia.R.layout.image_device_cloud_door_access;
    public static final int image_device_cloud_low_power_ipc = com.zalletia.R.layout.image_device_cloud_low_power_ipc;
    public static final int image_device_cloud_more_channel = com.zalletia.R.layout.image_device_cloud_more_channel;
    public static final int image_device_cloud_no_channel = com.zalletia.R.layout.image_device_cloud_no_channel;
    public static final int image_device_cloud_one_channel = com.zalletia.R.layout.image_device_cloud_one_channel;
    public static final int image_device_cloud_privacy_device = com.zalletia.R.layout.image_device_cloud_privacy_device;
    public static final int image_device_cloud_solar_ipc = com.zalletia.R.layout.image_device_cloud_solar_ipc;
    public static final int image_device_cloud_vth = com.zalletia.R.layout.image_device_cloud_vth;
    public static final int image_device_cloud_vto = com.zalletia.R.layout.image_device_cloud_vto;
    public static final int image_device_cloud_xvr = com.zalletia.R.layout.image_device_cloud_xvr;
    public static final int image_device_local_access = com.zalletia.R.layout.image_device_local_access;
    public static final int image_device_local_alarm_box = com.zalletia.R.layout.image_device_local_alarm_box;
    public static final int image_device_local_more_channel = com.zalletia.R.layout.image_device_local_more_channel;
    public static final int image_device_local_no_channel = com.zalletia.R.layout.image_device_local_no_channel;
    public static final int image_device_local_one_channel = com.zalletia.R.layout.image_device_local_one_channel;
    public static final int image_device_local_xvr = com.zalletia.R.layout.image_device_local_xvr;
    public static final int item_about_db_config = com.zalletia.R.layout.item_about_db_config;
    public static final int item_actionbutton2 = com.zalletia.R.layout.item_actionbutton2;
    public static final int item_alarm_part = com.zalletia.R.layout.item_alarm_part;
    public static final int item_alarm_part_pad = com.zalletia.R.layout.item_alarm_part_pad;
    public static final int item_alarm_part_secondary = com.zalletia.R.layout.item_alarm_part_secondary;
    public static final int item_alarm_sound = com.zalletia.R.layout.item_alarm_sound;
    public static final int item_alarmbox_part = com.zalletia.R.layout.item_alarmbox_part;
    public static final int item_child_zone = com.zalletia.R.layout.item_child_zone;
    public static final int item_cloud_upgrade_status = com.zalletia.R.layout.item_cloud_upgrade_status;
    public static final int item_custom_ring = com.zalletia.R.layout.item_custom_ring;
    public static final int item_custom_ring_iar = com.zalletia.R.layout.item_custom_ring_iar;
    public static final int item_detect_time_week = com.zalletia.R.layout.item_detect_time_week;
    public static final int item_device_about_door_bell = com.zalletia.R.layout.item_device_about_door_bell;
    public static final int item_device_about_ring = com.zalletia.R.layout.item_device_about_ring;
    public static final int item_device_about_ring_tone = com.zalletia.R.layout.item_device_about_ring_tone;
    public static final int item_device_log = com.zalletia.R.layout.item_device_log;
    public static final int item_device_name = com.zalletia.R.layout.item_device_name;
    public static final int item_device_shared_friend = com.zalletia.R.layout.item_device_shared_friend;
    public static final int item_device_talk = com.zalletia.R.layout.item_device_talk;
    public static final int item_disk_state = com.zalletia.R.layout.item_disk_state;
    public static final int item_event_linkage_light_strip = com.zalletia.R.layout.item_event_linkage_light_strip;
    public static final int item_gateway = com.zalletia.R.layout.item_gateway;
    public static final int item_gateway_part = com.zalletia.R.layout.item_gateway_part;
    public static final int item_light_strip_preset_mode = com.zalletia.R.layout.item_light_strip_preset_mode;
    public static final int item_light_strip_schedule = com.zalletia.R.layout.item_light_strip_schedule;
    public static final int item_linked_channel = com.zalletia.R.layout.item_linked_channel;
    public static final int item_pgm = com.zalletia.R.layout.item_pgm;
    public static final int item_quick_response = com.zalletia.R.layout.item_quick_response;
    public static final int item_schedule_time_period = com.zalletia.R.layout.item_schedule_time_period;
    public static final int item_search_result = com.zalletia.R.layout.item_search_result;
    public static final int item_sensor_setting = com.zalletia.R.layout.item_sensor_setting;
    public static final int item_share_deposit = com.zalletia.R.layout.item_share_deposit;
    public static final int item_share_device = com.zalletia.R.layout.item_share_device;
    public static final int item_share_friend = com.zalletia.R.layout.item_share_friend;
    public static final int item_shared_permission = com.zalletia.R.layout.item_shared_permission;
    public static final int item_shared_user = com.zalletia.R.layout.item_shared_user;
    public static final int item_site = com.zalletia.R.layout.item_site;
    public static final int item_solar_system = com.zalletia.R.layout.item_solar_system;
    public static final int item_subscribe_alarm = com.zalletia.R.layout.item_subscribe_alarm;
    public static final int item_subscribe_channel = com.zalletia.R.layout.item_subscribe_channel;
    public static final int item_tele_config = com.zalletia.R.layout.item_tele_config;
    public static final int item_xvr_part = com.zalletia.R.layout.item_xvr_part;
    public static final int itemChannelChoose = com.zalletia.R.layout.item_channel_choose;
    public static final int itemDetectTimePeriod = com.zalletia.R.layout.item_detect_time_period;
    /**
     * itemDetectTimeWeek repeats item_detect_time_week from above: both read
     * R.layout.item_detect_time_week and hold one value.
     */
    public static final int itemDetectTimeWeek = com.zalletia.R.layout.item_detect_time_week;
    public static final int itemDeviceLanguage = com.zalletia.R.layout.item_device_language;
    /**
     * itemLinkedChannel likewise aliases item_linked_channel, since both read
     * R.layout.item_linked_channel.
     */
    public static final int itemLinkedChannel = com.zalletia.R.layout.item_linked_channel;
    public static final int itemSharedDevice = com.zalletia.R.layout.item_shared_device;
    public static final int L0 = com.zalletia.R.layout.l0;
    public static final int layout_device_module_device_settings_tab = com.zalletia.R.layout.layout_device_module_device_settings_tab;
    /**
     * Despite its prefix, this field reads R.layout.device_module_multiple_channel_union_setting,
     * the same entry as device_module_multiple_channel_union_setting, so both fields hold one
     * value.
     */
    public static final int layout_device_module_multiple_channel_union_setting = com.zalletia.R.layout.device_module_multiple_channel_union_setting;
    public static final int layout_ring_sound_config = com.zalletia.R.layout.layout_ring_sound_config;
    public static final int layout_ring_sound_item = com.zalletia.R.layout.layout_ring_sound_item;
    public static final int layout_ring_volume_config = com.zalletia.R.layout.layout_ring_volume_config;
    public static final int layout_stream_config = com.zalletia.R.layout.layout_stream_config;
    public static final int layout_wifi_config_detail = com.zalletia.R.layout.layout_wifi_config_detail;
    public static final int layoutActivityShareDeviceHome = com.zalletia.R.layout.layout_activity_share_device_home;
    public static final int layoutActivityShareDeviceSuccess = com.zalletia.R.layout.layout_activity_share_device_success;
    public static final int layoutActivityShareHome = com.zalletia.R.layout.layout_activity_share_home;
    public static final int layoutActivitySharePermissionList = com.zalletia.R.layout.layout_activity_share_permission_list;
    public static final int layoutActivityShareUserChannelDetail = com.zalletia.R.layout.layout_activity_share_user_channel_detail;
    public static final int layoutAddItem = com.zalletia.R.layout.layout_add_item;
    public static final int layoutChannelChoose = com.zalletia.R.layout.layout_channel_choose;
    public static final int layoutDeviceItem = com.zalletia.R.layout.layout_device_item;
    public static final int layoutDeviceItemAdvanced = com.zalletia.R.layout.layout_device_item_advanced;
    public static final int layoutLightConfig = com.zalletia.R.layout.layout_light_config;
    public static final int list_device_channel = com.zalletia.R.layout.list_device_channel;
    public static final int list_device_cloud_device = com.zalletia.R.layout.list_device_cloud_device;
    public static final int list_device_local_device = com.zalletia.R.layout.list_device_local_device;
    /**
     * loading_dialog, loadingTextId, progress_dialog, progressLoading and alarmbox_loading_text
     * each read their own R.layout entry, so none of them is an alias of another.
     */
    public static final int loading_dialog = com.zalletia.R.layout.loading_dialog;
    public static final int loadingTextId = com.zalletia.R.layout.loading_text_id;
    public static final int n = com.zalletia.R.layout.n;
    public static final int normal_content = com.zalletia.R.id.normal_content;
    public static final int O0 = com.zalletia.R.layout.o0;
    /**
     * The three open_record fields read R.id. fragment_web_acs_open_record and
     * activity_access_control_open_record share the open_record wording but read R.layout, so the
     * two groups are different kinds of resource.
     */
    public static final int open_record_empty = com.zalletia.R.id.open_record_empty;
    public static final int open_record_empty_text = com.zalletia.R.id.open_record_empty_text;
    public static final int open_record_list = com.zalletia.R.id.open_record_list;
    public static final int p_biz_activity_vto_record = com.zalletia.R.layout.p_biz_activity_vto_record;
    public static final int p_biz_adapter_vto_record = com.zalletia.R.layout.p_biz_adapter_vto_record;
    public static final int p_biz_page_tab_title = com.zalletia.R.layout.p_biz_page_tab_title;
    public static final int p_devicemanager_activity_remote_config = com.zalletia.R.layout.p_devicemanager_activity_remote_config;
    public static final int p_devicesetting_deposit_company_info = com.zalletia.R.layout.p_devicesetting_deposit_company_info;
    public static final int p_devicesettings_influxdb_deposit_select_time = com.zalletia.R.layout.p_devicesettings_influxdb_deposit_select_time;
    public static final int pickerDialogLayout = com.zalletia.R.layout.picker_dialog_layout;
    public static final int popup_share_friend_menu = com.zalletia.R.layout.popup_share_friend_menu;
    public static final int popup_solar_period = com.zalletia.R.layout.popup_solar_period;
    public static final int progress_dialog = com.zalletia.R.layout.progress_dialog;
    public static final int progressLoading = com.zalletia.R.layout.progress_loading;
    public static final int pushTimeDialogLayout = com.zalletia.R.layout.push_time_dialog_layout;
    public static final int q = com.zalletia.R.layout.q;
    public static final int q2 = com.zalletia.R.layout.q2;
    public static final int schedule_time_item = com.zalletia.R.layout.schedule_time_item;
    /**
     * The four snake-case search fields here read R.id, while searchTypeItem just after them reads
     * R.layout.
     */
    public static final int search_cancel = com.zalletia.R.id.search_cancel;
    public static final int search_entry = com.zalletia.R.id.search_entry;
    public static final int search_input = com.zalletia.R.id.search_input;
    public static final int search_layout = com.zalletia.R.id.search_layout;
    public static final int searchTypeItem = com.zalletia.R.layout.search_type_item;
    public static final int select_list_item = com.zalletia.R.layout.select_list_item;
    public static final int solar_system_item = com.zalletia.R.layout.solar_system_item;
    public static final int spinner_item = com.zalletia.R.layout.spinner_item;
    public static final int time_picker_12_hours = com.zalletia.R.layout.time_picker_12_hours;
    public static final int timezone_layout = com.zalletia.R.layout.timezone_layout;
    /**
     * title_center, title_left_icon and title_right_icon all read R.id, so they are view ids
     * rather than layouts.
     */
    public static final int title_center = com.zalletia.R.id.title_center;
    public static final int title_left_icon = com.zalletia.R.id.title_left_icon;
    public static final int title_right_icon = com.zalletia.R.id.title_right_icon;
    public static final int view_item_device_about_select = com.zalletia.R.layout.view_item_device_about_select;
    public static final int view_item_image_audio_document_select = com.zalletia.R.layout.view_item_image_audio_document_select;
    public static final int view_item_text2 = com.zalletia.R.layout.view_item_text2;
    public static final int vtoItemLayout = com.zalletia.R.layout.vto_item_layout;
    public static final int vtoListFragmentLayout = com.zalletia.R.layout.vto_list_fragment_layout;
    public static final int wheelItemLayout = com.zalletia.R.layout.wheel_item_layout;
    public static final int wifi_list_item = com.zalletia.R.layout.wifi_list_item;
    public static final int y2 = com.zalletia.R.layout.y2;
    public static final int z2 = com.zalletia.R.layout.z2;
    /**
     * Z6 is a separate field from resourceId2_Z6 (2131559793). It takes its value from R.layout,
     * so the two are unrelated constants despite the shared letters.
     */
    public static final int Z6 = com.zalletia.R.layout.z6;
}
