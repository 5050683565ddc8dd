/*
 * Maps option labels to 1-based numeric code strings and back, using fixed label lists whose order
 * defines the codes.
 */
package com.teldelio.user.common;

import java.util.Arrays;
import java.util.List;

public class OptionCodes {
    public final static List<String> reminderStates = Arrays.asList("待提醒", "已提醒", "提醒失败", "提醒失败");
    public final static List<String> checkStates = Arrays.asList("待检查", "检查成功", "检查失败", "检查失败");
    public final static List<String> askTypes = Arrays.asList("询问", "录音", "录像");
    public final static List<String> moodTypes = Arrays.asList("沉默的", "正常的", "活泼的");
    public final static List<String> expertTypes = Arrays.asList("历史学家", "生物学家", "科学博士", "知心姐姐");
    public final static List<String> mediaTypes = Arrays.asList("音乐", "视频", "图片", "语音", "动作");

    /**
     * 转换为code码
     * @param values 数据集合
     * @param value 需要转换的值
     * @return 结果code字符串
     */
    public static String toCode(List<String>values, String value) {
        if (StringUtils.isEmpty(value)) {
            return "";
        }
        // An unknown label falls back to "1", and a known one gives its first index plus one, so
        // in reminderStates the duplicated last label always codes as "3".
        return !values.contains(value) ? "1" : "" + (values.indexOf(value) + 1);
    }

    /**
     * 从code码转换为选项值
     * @param values 数据集合
     * @param code 数值码
     * @return 结果字符串
     */
    public static String fromCode(List<String>values, String code) {
        if (StringUtils.isEmpty(code)) {
            return "";
        }
        // A code above the list size returns null, unlike the empty string returned for empty
        // input.
        if (Integer.parseInt(code) > values.size()) {
            return null;
        }

        // Code "0" is read as "1"; a non-numeric code throws NumberFormatException from parseInt.
        return values.get(Integer.parseInt("0".equals(code)?"1":code) - 1);
    }
}
