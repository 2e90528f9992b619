package com.belnevia.solrifen.entity;

import java.io.Serializable;

/**
 * 组织结构中的部门，由{@link Organization}持有。
 */
public class Depart implements Serializable {
}
