/*
 * Model class with no fields or methods, so it carries no data.
 */
package com.daltabex.instructions.model;

public class Accident {
}
