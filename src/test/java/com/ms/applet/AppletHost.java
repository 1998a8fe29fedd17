package com.ms.applet;

/**
 * Test fixture: a component with the class name of the MS applet host frame.
 */
public class AppletHost extends java.awt.Panel
{
}
