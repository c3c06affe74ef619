package com.brilalin.bizplay.collabo.content.gallery.model;

/**
 * A file of a project (attachment, image or chat file) as the file and gallery screens pass it on.
 */
public class ProjectFileData {
}
