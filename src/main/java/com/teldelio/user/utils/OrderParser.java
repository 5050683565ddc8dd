/*
 * Turns a hex order string into a SaveRunOrderBean holding the raw eight-char commands and
 * readable descriptions. Four chars are trimmed from each end, then the two-char destination and
 * header fields are skipped and a hex command count is read. That many eight-char commands are
 * sliced out, and each type code is mapped to a label with its value doubled.
 */
package com.teldelio.user.utils;

import com.teldelio.user.bean.SaveRunOrderBean;
import com.teldelio.user.common.StringUtils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * 指令解析类
 */
public class OrderParser {

    /**
     * 解析指令
     *
     * @param order 指令字串
     * @return 解析后的指令
     * @throws IllegalArgumentException 指令为空
     */
    public static SaveRunOrderBean parseOrder(String order)
            throws IllegalArgumentException {
        // Only an empty order is rejected here. Strings too short for the fixed slices or for the
        // stated count throw StringIndexOutOfBoundsException, and non-hex fields throw
        // NumberFormatException from hexToDecimal.
        if (StringUtils.isEmpty(order)) {
            throw new IllegalArgumentException("order is null");
        }
        SaveRunOrderBean runOrderBean = new SaveRunOrderBean();
        // 除去开始、结束符和校验码
        String orderWithoutHeadAndEnd = order.substring(4, order.length());
        String orderWithoutEnd = orderWithoutHeadAndEnd.substring(0,
                orderWithoutHeadAndEnd.length() - 4);
        String orderDestination = orderWithoutEnd.substring(0, 2);
        String orderNext = orderWithoutEnd.substring(2, orderWithoutEnd.length());
        String header = orderNext.substring(0, 2);
        String orderWithoutHead = orderNext.substring(2, orderNext.length());
        // 指令条数
        String commandCount = orderWithoutHead.substring(0, 2);
        // 除去数据长度
        String orderWithoutDataLength = orderWithoutHead.substring(2, orderWithoutHead.length());
        List<String> orderList = new ArrayList<>();
        List<String> orderIntroduce = new ArrayList<>();
        // A count of "02" reads two commands, at chars 0-7 and 8-15 of the remaining body.
        for (int i = 0; i < Integer.parseInt(hexToDecimal(commandCount)); i++) {
            String command = orderWithoutDataLength.substring(i * 8, 8 * (i + 1));
            orderList.add(command);
            // 指令功能
            String type = command.substring(0, 2);
            // 指令数值
            String value = command.substring(2, 4);
            String startTime = command.substring(4, 6);
            String endTime = command.substring(6, 8);
            // The type is matched as a decimal string, so hex "15" gives "21" (forward) and "1c"
            // gives "28". Command "150a0000" yields the forward label with 10 * 2 = 20 cm. A type
            // outside this set still adds its command to orderList but adds no description, so the
            // two lists can differ in length.
            switch (hexToDecimal(type)) {
                // 前进
                case "21":
                    orderIntroduce.add("前进" + Integer.parseInt(hexToDecimal(value)) * 2 + "cm");
                    break;
                // 后退
                case "22":
                    orderIntroduce.add("后退" + Integer.parseInt(hexToDecimal(value)) * 2 + "cm");
                    break;
                // 左转
                case "23":
                    orderIntroduce.add("左转" + Integer.parseInt(hexToDecimal(value)) * 2 + "度");
                    break;
                // 右转
                case "24":
                    orderIntroduce.add("右转" + Integer.parseInt(hexToDecimal(value)) * 2 + "度");
                    break;
                // 单轮右转
                case "25":
                    orderIntroduce.add("单轮右转" + Integer.parseInt(hexToDecimal(value)) * 2 + "度");
                    break;
                // 单轮左转
                case "26":
                    orderIntroduce.add("单轮左转" + Integer.parseInt(hexToDecimal(value)) * 2 + "度");
                    break;
                // 单轮向后右后退
                case "27":
                    orderIntroduce.add("单轮向后右后退" + Integer.parseInt(hexToDecimal(value)) * 2 + "cm");
                    break;
                // 单轮向后左后退
                case "28":
                    orderIntroduce.add("单轮向后左后退" + Integer.parseInt(hexToDecimal(value)) * 2 + "cm");
                    break;
            }
        }
        runOrderBean.setIntros(orderIntroduce);
        runOrderBean.setOrders(orderList);
        return runOrderBean;
    }

    /**
     * @param hexNum 字串
     * @return 十六进制数字转换为十进制字串
     */
    public static String hexToDecimal(String hexNum) {
        // Radix 16 accepts either letter case and any length: "0a" gives "10" and "ff" gives
        // "255".
        BigInteger num = new BigInteger(hexNum,16);
        return	num.toString(10);
    }
}
