// Stand-in for App Inventor's Component (its runtime is served by no registry here): what a screen holds.
package com.google.appinventor.components.runtime;

public interface Component {
}
