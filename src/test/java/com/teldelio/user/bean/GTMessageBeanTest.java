/*
 * Parses two push payloads into GTMessageBean with Gson and checks that getData().toString() reads
 * back either as JSON that parses again into BlessingBean, keeping the title's space, or as the
 * bare text of a string field.
 */
package com.teldelio.user.bean;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

public class GTMessageBeanTest {

    @Test
    public void dataReadsBackAsTextOrAsTheNestedBeansJson() {
        Gson gson = new Gson();
        GTMessageBean blessing = gson.fromJson("{\"type\":\"0\",\"state\":\"1\",\"msg\":\"祝福\","
                + "\"data\":{\"title\":\"生日 快乐\",\"date\":\"2024-03-05 08:00\"}}", GTMessageBean.class);
        BlessingBean bean = gson.fromJson(blessing.getData().toString(), BlessingBean.class);
        assertEquals("生日 快乐", bean.getTitle());
        assertEquals("1", blessing.getState());

        GTMessageBean bind = gson.fromJson("{\"type\":\"6\",\"data\":\"egg42\"}", GTMessageBean.class);
        assertEquals("egg42", bind.getData().toString());
    }
}
