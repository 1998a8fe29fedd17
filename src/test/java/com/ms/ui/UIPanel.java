package com.ms.ui;

/**
 * Test fixture: a component whose package marks it as an MS UI class.
 */
public class UIPanel extends java.awt.Panel
{
}
