// Stand-in for the uni-app x runtime (io.dcloud.uniapp.appframe): a type the map plugin's
// component constructor names, written from this app's calls.
package io.dcloud.uniapp.appframe

interface PageProxy
