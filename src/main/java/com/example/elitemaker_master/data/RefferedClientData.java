/*
 * Declares no fields or methods, so it holds no data of its own.
 */
package com.example.elitemaker_master.data;

public class RefferedClientData {
}
