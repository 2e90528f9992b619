package com.belnevia.solrifen.entity;

import java.io.Serializable;

/**
 * 组织结构中的群组，由{@link Organization}持有。
 */
public class Group implements Serializable {
}
