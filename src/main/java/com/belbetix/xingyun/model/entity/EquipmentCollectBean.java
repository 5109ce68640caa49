/*
 * Empty class with no fields or methods, so it carries only its type.
 */
package com.belbetix.xingyun.model.entity;

public class EquipmentCollectBean {
}
