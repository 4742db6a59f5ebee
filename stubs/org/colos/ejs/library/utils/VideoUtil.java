package org.colos.ejs.library.utils;

/** Stand-in for the EJS runtime's video capture tool, which this program never opens. */
public class VideoUtil { }
