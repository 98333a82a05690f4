<%@ taglib uri="http://cj.com/sorted" prefix="s" %>
<%!
	public static class item {
		public String getText() {
			return "<b> & \"c\"";
		}

		public int getCode() {
			return 7;
		}
	}
%>
<%
	java.util.Map<String, String> map = new java.util.HashMap<String, String>();
	map.put("text", "from a map");
	map.put("code", "m");
	java.util.List<String> list = java.util.Arrays.asList("x", "y");
%>
<s:sortedList name="array" id="a" style="width:9em" className="c" size="3" source="<%= new Object[] {new item(), map} %>" option="text" value="code"/>
<s:sortedList name="vector" source="<%= new java.util.Vector<String>(list) %>"/>
<s:sortedList name="enumeration" source="<%= java.util.Collections.enumeration(list) %>"/>
<s:sortedList name="iterator" source="<%= list.iterator() %>"/>
<s:sortedList name="collection" source="<%= list %>"/>
