package com.google.firebase.messaging;

/**
 * Stand-in for Firebase Messaging's Store under its short name (Store extends it).
 */
public class a_2 {
}
