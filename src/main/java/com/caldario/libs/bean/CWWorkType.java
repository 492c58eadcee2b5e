/*
 * Defines int codes for work types as public constants, with Chinese descriptions on most of them.
 * The codes run from 0 to 12 and then from 90 to 94, so a code has to be matched against these
 * constants and cannot be used as an array index.
 */
package com.caldario.libs.bean;

/**
 * Holds only static constants and no instance state, so callers use the constant names directly
 * and never need an object.
 */
public class CWWorkType {
    /**
     * 在线答题-课课练
     */
    public static final int WORK_TYPE_ONLINE = 0;
    /**
     * 趣味数学
     */
    public static final int WORK_TYPE_FUN_MATH = 1;
    /**
     * 分级阅读-课程选择或者中文分级阅读
     */
    public static final int WORK_TYPE_CHINSE_LEVEL_READ = 2;
    /**
     * 分级阅读-英语分级阅读
     */
    public static final int WORK_TYPE_ENGLISH_LEVEL_READ = 3;
    /**
     * 趣味模拟实验
     */
    public static final int WORK_TYPE_SIMULATION_EXPERIMENT = 4;
    /**
     * 听力测试-中文
     */
    public static final int WORK_TYPE_CHINSE_LISTEN = 5;
    /**
     * 听力测试-英语
     */
    public static final int WORK_TYPE_ENGLISH_LISTEN = 6;
    /**
     * 高考冲刺
     */
    public static final int WORK_TYPE_STUDY_RUSH = 7;
    /**
     * 绘本故事（中文和英文）
     */
    public static final int WORK_TYPE_FUN_WORK = 8;
    /**
     * 有声美文
     */
    public static final int WORK_TYPE_BOOK = 9;
    /**
     * 巴林答题游戏
     */
    public static final int WORK_TYPE_BRAINS_GAME = 10;
    /**
     * 口语交际
     */
    public static final int WORK_TYPE_BRAINS_SPOKEN = 11;
    /**
     * 在线听课
     */
    public static final int WORK_TYPE_ONLIE_LISTEN = 12;
    /**
     * 中文听课盘
     */
    public static final int WORK_TYPE_CHINESE_LISNEN_PLATE = 90;
    /**
     * 英文听课盘
     */
    public static final int WORK_TYPE_ENGLISH_LISNEN_PLATE = 91;
    public static final int WORK_TYPE_INFO_MAKE = 92;
    /**
             * 写中文作文
             */
        public static final int WORK_TYPE_CHINESE_COMPOSITION = 93;
    /**
         * 写英文作文
         */
    public static final int WORK_TYPE_ENGLISH_COMPOSITION = 94;
}
