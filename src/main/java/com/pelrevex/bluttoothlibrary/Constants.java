/*
 * Integer function codes for opening the door, closing it and finding the car, each with a
 * separate operate variant, plus an eight-byte array.
 */
package com.pelrevex.bluttoothlibrary;

public class Constants {
    /*-----业务功能码----开门----关门----寻车-----*/
    public final static int OPEN_DOOR = 0x01;
    public final static int CLOSE_DOOR = 0x02;
    public final static int SEEK_CAR = 0x03;

    public final static int OPERATE_OPEN_DOOR = 0x04;
    public final static int OPERATE_CLOSE_DOOR = 0x05;
    public final static int OPERATE_SEEK_CAR = 0x06;


public final static byte[] bytes ={0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00};
}
