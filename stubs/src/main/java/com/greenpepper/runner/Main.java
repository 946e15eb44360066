package com.greenpepper.runner;

/**
 * Stand-in for the GreenPepper runner's entry point, which no registry serves. Not written yet:
 * runs without -fit fail until it is.
 */
public class Main {
	public static void main(String[] args) {
		throw new UnsupportedOperationException("the GreenPepper runner stand-in is not written yet");
	}
}
