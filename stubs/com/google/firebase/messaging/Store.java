package com.google.firebase.messaging;

/**
 * Stand-in for Firebase Messaging's Store (the token store); nothing is stored here.
 */
public class Store {
}
