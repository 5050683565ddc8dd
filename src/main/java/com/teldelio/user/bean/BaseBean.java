package com.teldelio.user.bean;

import java.io.Serializable;

/**
 * Common base of the beans that the backend's replies are parsed into.
 */
public class BaseBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
