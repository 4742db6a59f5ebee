package org.colos.ejs.library.utils;

/** Stand-in for the EJS runtime's translation tool, which this program never opens. */
public class TranslatorUtil { }
