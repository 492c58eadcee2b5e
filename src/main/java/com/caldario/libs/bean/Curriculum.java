/*
 * Defines int codes for school subjects as public constants, some of them with Chinese
 * descriptions. The values run from 1 to 28 and no two are equal, so each code names one subject
 * without ambiguity.
 */
package com.caldario.libs.bean;

//科目
public class Curriculum {
    /**
     * 语文
     */
    public static final int CHINESE = 1;

    public static final int MATH = 2;

    /**
     * The next constant, MORALITY, is 5, and no constant in this class has the value 4.
     */
    public static final int ENGLISH = 3;

    /**
     * 品德
     */
    public static final int MORALITY = 5;
    /**
     * 政治
     */
    public static final int POLITICAL = 6;
    /**
     * 历史
     */
    public static final int HISTORY = 7;
    /**
     * 地理
     */
    public static final int GEOGRAPHY = 8;
    /**
     * 物理
     */
    public static final int PHYSICS = 9;
    /**
     * 化学
     */
    public static final int CHEMISTRY = 10;
    /**
     * 生物
     */
    public static final int BIONT = 11;
    /**
     * 历史与社会
     */
    public static final int HISTORY_AND_SOCIETY = 12;
    /**
     * 信息技术
     */
    public static final int COMPUTER = 13;
    /**
     * 艺术（数学）
     */
    public static final int ARTS_MATH = 14;
    /**
     * 科学（数学）
     */
    public static final int SCIENCE_MATH = 15;

    /**
     * Codes 16 to 28 follow one another with no gaps, so the next unused value is 29.
     */
    public static final int ARTS_COMPREHENSIVE = 16;
    public static final int SCIENCE_COMPREHENSIVE = 17;
    public static final int LARGE_COMPREHENSIVE = 18;
    public static final int MORALITY_AND_SOCIETY = 19;
    public static final int SPORTS_MUSIC_ART_LABOUR = 20;
    public static final int INFORMATION_SCIENCE_SND_TECHNOLOGY = 21;
    public static final int POLITICS = 22;
    public static final int ALGEBRA = 23;
    public static final int GEOMETRY = 24;
    public static final int COMPETITION = 25;

    public static final int SCIENCE = 26;
    public static final int MORAL_EDUCATION = 27;//（政治）
    public static final int ENCYCLOPEDIA = 28;
}
