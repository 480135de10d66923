/*
 * An empty class with no fields or methods; instances carry no data.
 */
package com.renvora.yuyue.networkservice.model;

public class Product {
}
