<%@ taglib uri="http://cj.com/sorted" prefix="s" %>
<s:sortedList name="n" source='<%= new String[] {"a"} %>' option="colour"/>
