// Stand-in for the uni-app x runtime (io.dcloud.uniapp.interfaces): a type the map plugin's
// element constructor names, written from this app's calls.
package io.dcloud.uniapp.interfaces

interface INodeData
